/*
 * Click handler for the empty-message prompt that reloads the list from the first page with a
 * reset.
 */
package com.cybelor.repairhelperfactorys.message.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MessageRetryClickListener implements OnClickListener {

    final MessageActivity activity;

    MessageRetryClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMessages(true, true);
    }

}
