/*
 * Confirm-dialog callback for resubmitting a requirement. On confirmation it builds a new status
 * refresh task from the listener's current buttonId and sends a changeEngineer request. With
 * buttonId 1, that task's onSuccess reloads the details.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.InputCallback;

//重新提交内部类
class ResubmitCallback implements InputCallback{

	final DetailsClickListener owner;
	
	ResubmitCallback(DetailsClickListener owner) {
		this.owner = owner;
	}
	
	/**
	 * A new task is built on each confirmation rather than taken from the click.
	 */
	@Override
	public void setState(int state) {
		//再次提交，创建异步任务
		AsyncLoadTask<Void, Void, Integer> task = owner.activity.createStatusRefreshTask(owner.buttonId);
		//发送异步请求
		RequirementRepository.getInstance().changeEngineer(owner.activity.getUserSession(), owner.activity.requirementPid, task);
	}

	@Override
	public void onTextEntered(String inputText) {

	}
}
