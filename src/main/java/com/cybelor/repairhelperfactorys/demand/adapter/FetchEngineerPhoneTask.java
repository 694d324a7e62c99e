package com.cybelor.repairhelperfactorys.demand.adapter;

import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.base.CancelDialogHelper;
import com.cybelor.repairhelperfactorys.entity.EngineerUserInfo_V2;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

/**
 * Shows the call dialog with the engineer's phone number and passes CompleteRequirementCallback
 * the adapter and row position. result is dereferenced, so it must not be null.
 */
class FetchEngineerPhoneTask extends AsyncLoadTask<Void, Void, EngineerUserInfo_V2> {
    final UnfinishedRequirementAdapter adapter;
    private final int position;

    FetchEngineerPhoneTask(UnfinishedRequirementAdapter adapter, BaseFragmentActivity activity, int position) {
        super(activity);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(EngineerUserInfo_V2 result) {

        CancelDialogHelper.showCallDialog(adapter.activity,
                result.getmPhone(), new CompleteRequirementCallback(adapter, position));

    }
}
