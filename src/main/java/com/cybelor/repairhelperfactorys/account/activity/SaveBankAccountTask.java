package com.cybelor.repairhelperfactorys.account.activity;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

class SaveBankAccountTask extends AsyncLoadTask<Void, Void, Void> {
    final AddBankCardActivity activity;

    SaveBankAccountTask(AddBankCardActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void param) {
        // Closing returns to AccountBindingActivity, whose onResume reloads and shows the saved
        // account.
        activity.finish();
    }
}
