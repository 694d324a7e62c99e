package com.cybelor.repairhelperfactorys.account.activity;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.BankAccountInfo_V2;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

class LoadAccountTask extends AsyncLoadTask<Void, Void, BankAccountInfo_V2> {
    final AccountBindingActivity activity;

    LoadAccountTask(AccountBindingActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BankAccountInfo_V2 info) {
        // A null result leaves the stored account and the views as they were. Since onResume
        // reloads, the next resume tries again.
        if(info != null){
            activity.bankAccount = info;
            activity.showAccount(info);
        }
    }
}
