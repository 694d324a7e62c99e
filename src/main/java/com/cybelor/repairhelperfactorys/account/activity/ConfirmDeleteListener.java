package com.cybelor.repairhelperfactorys.account.activity;

import com.cybelor.repairhelperfactorys.dialog.DialogResultListener;

class ConfirmDeleteListener implements DialogResultListener {
    final AccountBindingActivity activity;

    ConfirmDeleteListener(AccountBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        // Only a result of -1 starts deletion; every other result is ignored.
        if (-1 != result)
            return;
        activity.deleteAccount();
    }
}
