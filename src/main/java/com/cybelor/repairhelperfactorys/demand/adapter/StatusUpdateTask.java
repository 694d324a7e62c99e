/*
 * Applies the status from a server reply to one row of UnfinishedRequirementAdapter's shared list,
 * using the action code given to createUpdateTask. A negative status is only logged under the
 * adapter's tag and leaves the list unchanged. Actions other than 0, 1, 3 and 4 do nothing.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import android.util.Log;

import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

class StatusUpdateTask extends AsyncLoadTask<Void, Void, Integer> {
    final UnfinishedRequirementAdapter adapter;
    private final int action;
    private final int position;

    StatusUpdateTask(UnfinishedRequirementAdapter adapter, BaseFragmentActivity activity, int action, int position) {
        super(activity);
        this.adapter = adapter;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onSuccess(Integer status) {
        // Actions 0 and 1 store the new status in place and redraw, so getView picks the matching
        // label and buttons.
        if (action == 0) {
            if (status >= 0) {
                adapter.requirements.get(position).setmStatus(status);
                adapter.adapter.notifyDataSetChanged();
            } else {
                Log.i(adapter.tag, "状态返回错误");
            }
        }
        if (action == 1) {
            if (status >= 0) {
                adapter.requirements.get(position).setmStatus(status);
                adapter.adapter.notifyDataSetChanged();
            } else {
                Log.i(adapter.tag, "状态返回错误");
            }
        }

        // The status is set and then the row is removed, so the rows after it shift up one
        // position before the redraw.
        if (action == 3) {

            if (status >= 0) {
                adapter.requirements.get(position).setmStatus(status);
                adapter.requirements.remove(position);
                adapter.adapter.notifyDataSetChanged();
            } else {
                Log.i(adapter.tag, "状态返回错误");
            }
        }

        // The row is removed here, but the list is only redrawn when StatusRefreshCallback hears
        // back from the dialog.
        if (action == 4) {

            if (status >= 0) {
                adapter.requirements.remove(position);
                DialogHelper.showStatusDialog(adapter.activity, 9,
                        new StatusRefreshCallback(this));
            } else {
                Log.i(adapter.tag, "状态返回错误");
            }
        }
    }

}
