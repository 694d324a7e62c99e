/*
 * Takes the reward typed into an input dialog for one unfinished row and sends it to confirm the
 * engineer. It copies the value into the row's actual reward at once, before the action-1 task
 * stores the returned status.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.InputCallback;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.util.CommonUtils;

class RewardInputCallback implements InputCallback {
    final UnfinishedRequirementAdapter adapter;
    private int position;

    public RewardInputCallback(UnfinishedRequirementAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onTextEntered(String input) {
        AsyncLoadTask<Void, Void, Integer> task = adapter.createUpdateTask(position, 1);
        // Empty or null input counts as zero: "" is sent as "0" and stored as 0.0, which getView
        // shows through the remark view instead of an amount.
        if (input == null || "".equals(input)) {
            input = "0";
        }
        if (CommonUtils.isNumeric(input)) {
            RequirementRepository.getInstance().confirmEngineer(adapter.activity.getUserSession(),
                    ((RequirementInfo) adapter.getItem(position)).getmPid(), input, task);
            ((RequirementInfo) adapter.getItem(position)).setmActualReward(Double.parseDouble(input));
            adapter.adapter.notifyDataSetChanged();
        } else {
            // Input that fails the numeric check sends nothing and only shows a toast.
            Toast.makeText(adapter.activity, R.string.requirementinfo_toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setState(int state) {

    }
}
