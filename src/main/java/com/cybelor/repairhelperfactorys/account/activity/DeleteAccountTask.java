package com.cybelor.repairhelperfactorys.account.activity;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

class DeleteAccountTask extends AsyncLoadTask<Void, Void, Void> {
    final AccountBindingActivity activity;

    DeleteAccountTask(AccountBindingActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void param) {
        // Only switches to the add controls; bankAccount and the hidden card texts keep their old
        // values.
        activity.updateActionButtons(true);
    }
}
