/*
 * Completion callback for the mark-as-read request: on success it empties the activity's pending
 * read ids, so later requests send only ids tapped after this one.
 */
package com.cybelor.repairhelperfactorys.message.activity;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

class MarkReadTask extends AsyncLoadTask<Void, Void, Void> {

    final MessageActivity activity;

    MarkReadTask(MessageActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void content) {
        activity.readIds.clear();
    }

}
