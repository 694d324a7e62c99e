package com.cybelor.repairhelperfactorys.account.activity;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.AvailableDataInfo;
import com.cybelor.repairhelperfactorys.entity.BankInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

import java.util.ArrayList;
import java.util.List;

class LoadBankListTask extends AsyncLoadTask<Void, Void, List<BankInfo>> {
    final AddBankCardActivity activity;

    LoadBankListTask(AddBankCardActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<BankInfo> list) {
        // bankList is null until this runs, and list must be non-null. Each bank gets one picker
        // entry offering deposit and credit card. Entries are appended, so a second call would
        // duplicate them.
        activity.bankList = list;
        for(int i = 0; i < list.size(); i++) {
            List<String> types = new ArrayList<String>();
            types.add(activity.getString(R.string.account_bank_deposit_card));
            types.add (activity.getString(R.string.account_bank_credit_card));
            AvailableDataInfo data = new AvailableDataInfo (list.get(i).getmName(), types);
            activity.pickerData.add(data);
        }
    }
}
