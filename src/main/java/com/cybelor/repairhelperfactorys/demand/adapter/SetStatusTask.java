package com.cybelor.repairhelperfactorys.demand.adapter;

import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

/**
 * Runs after requestUpdateReward succeeds. It sets the row to status 7, which hides both buttons in
 * getView.
 */
class SetStatusTask extends AsyncLoadTask<Void, Void, Void> {
    final UnfinishedRequirementAdapter adapter;
    private final int position;

    SetStatusTask(UnfinishedRequirementAdapter adapter, BaseFragmentActivity activity, int position) {
        super(activity);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(Void result) {
        adapter.requirements.get(position).setmStatus(7);
        adapter.adapter.notifyDataSetChanged();
    }
}
