/*
 * Confirm-dialog callback for the cancel button. On any reported state, whose value is not read,
 * it sends an invalidRequirement request for the activity's requirement, using the status refresh
 * task made before the dialog opened.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.InputCallback;

//取消内部类
@SuppressWarnings("rawtypes")
class CancelCallback implements InputCallback{

	final DetailsClickListener owner;
	
	/**
	 * Created by the click handler with the cancel button's mode, so its onSuccess reloads the
	 * details only when the result is non-negative.
	 */
	private final AsyncLoadTask task;
	
	CancelCallback(DetailsClickListener owner, AsyncLoadTask task) {
		this.owner = owner;
		
		this.task = task;
	}
	
	@Override
	public void setState(int state) {
		//点击确认按钮，发送取消状态的请求
		RequirementRepository.getInstance().invalidRequirement(owner.activity.getUserSession(), owner.activity.requirementPid,
				"取消原因", task);
	}

	@Override
	public void onTextEntered(String inputText) {

	}
}
