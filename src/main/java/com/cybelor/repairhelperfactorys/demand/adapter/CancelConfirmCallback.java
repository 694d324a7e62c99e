/*
 * Takes the choice from the status dialog that LeftButtonClickListener opens for a status-1 row.
 * It sends a server request for that row and passes a StatusUpdateTask that updates the shared
 * list on success.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.InputCallback;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

class CancelConfirmCallback implements InputCallback {
    final LeftButtonClickListener parent;

    CancelConfirmCallback(LeftButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTextEntered(String input) {

    }

    @Override
    public void setState(int state) {
        // State 1 invalidates the requirement with a fixed reason string, and action 3 makes the
        // task drop the row on success.
        if (state == 1) {
            AsyncLoadTask<Void, Void, Integer> task = parent.adapter.createUpdateTask(parent.position, 3);
            RequirementRepository.getInstance().invalidRequirement(parent.activity.getUserSession(), ((RequirementInfo) parent.adapter.getItem(parent.position)).getmPid(), "取消原因", task);
        }
        // State 4 asks for a change of engineer, and action 0 only stores the returned status.
        if (state == 4) {
            AsyncLoadTask<Void, Void, Integer> task = parent.adapter.createUpdateTask(parent.position, 0);
            RequirementRepository.getInstance().changeEngineer(parent.activity.getUserSession(), ((RequirementInfo) parent.adapter.getItem(parent.position)).getmPid(), task);
        }
    }
}
