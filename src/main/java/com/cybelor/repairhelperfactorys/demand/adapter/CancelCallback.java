/*
 * Dialog callback that invalidates the requirement on the row that a RequirementClickListener was
 * built for. setState ignores the state it is given: it builds the adapter's update task for that
 * row and sends the invalidation with the row's pid and a fixed reason string. onTextEntered does
 * nothing, so no typed reason is ever used.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.InputCallback;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

class CancelCallback implements InputCallback {

	final RequirementClickListener outer;

	CancelCallback(RequirementClickListener listener) {
		this.outer = listener;
	}

	@Override
	public void setState(int state) {

		AsyncLoadTask<Void, Void, Integer> task = outer.adapter
				.createUpdateTask(outer.position, 3);
		RequirementRepository.getInstance().invalidRequirement(
				outer.activity.getUserSession(),
				((RequirementInfo) outer.adapter.getItem(outer.position)).getmPid(),
				"取消原因", task);
	}

	@Override
	public void onTextEntered(String text) {
	}
}
