/*
 * Acts on the state chosen in a dialog for one requirement row held by a RequirementClickListener.
 * setState picks the repository call, then gives that call an update task the adapter builds for
 * the row.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.InputCallback;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

/**
 * Dialog callback for a status-2 requirement. Only states 1 and 4 act; any other state does
 * nothing.
 */
class ChangeEngineerCallback implements InputCallback {
	/**
	 * Supplies adapter, position and activity. The position is read when the state arrives, not
	 * when the callback is made.
	 */
	final RequirementClickListener outer;

	ChangeEngineerCallback(RequirementClickListener listener) {
		this.outer = listener;
	}

	@Override
	public void setState(int state) {
		// State 1 sends the same removal request as cancelling, with update value 3.
		if (state == 1) {
			AsyncLoadTask<Void, Void, Integer> task = outer.adapter
					.createUpdateTask(outer.position, 3);

			// The pid comes from the adapter item at outer.position, so that item must be a
			// RequirementInfo when the state arrives.
			RequirementRepository.getInstance().invalidRequirement(
					outer.activity.getUserSession(),
					((RequirementInfo) outer.adapter.getItem(outer.position)).getmPid(),
					"取消原因", task);
		}

		// State 4 reloads the status and updates the row with value 0.
		if (state == 4) {
			AsyncLoadTask<Void, Void, Integer> task = outer.adapter
					.createUpdateTask(outer.position, 0);
			RequirementRepository.getInstance().changeEngineer(
					outer.activity.getUserSession(),
					((RequirementInfo) outer.adapter.getItem(outer.position)).getmPid(),
					task);

		}
	}

	/**
	 * This dialog uses no typed text.
	 */
	@Override
	public void onTextEntered(String text) {
	}

}
