package com.cybelor.repairhelperfactorys.message.adapter;

import android.widget.TextView;

/**
 * Caches a message row's child views so findViewById runs only when the row is inflated.
 */
class MessageViewHolder {

    TextView title;

    TextView type;

    TextView time;

    TextView status;

    TextView desc;

    final MessageAdapter adapter;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }

}
