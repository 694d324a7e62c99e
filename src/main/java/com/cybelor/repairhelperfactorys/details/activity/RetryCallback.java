package com.cybelor.repairhelperfactorys.details.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.InputCallback;

//重试内部类
class RetryCallback implements InputCallback{

	final DetailsClickListener owner;
	
	RetryCallback(DetailsClickListener owner) {
		this.owner = owner;
	}
	
	/**
	 * Sends the same changeEngineer request as resubmit, with a new task per confirm. The two
	 * differ only in the owner's buttonId.
	 */
	@Override
	public void setState(int state) {
		//重试，创建异步任务
		AsyncLoadTask<Void, Void, Integer> task = owner.activity.createStatusRefreshTask(owner.buttonId);
		//发送异步请求
		RequirementRepository.getInstance().changeEngineer(owner.activity.getUserSession(), owner.activity.requirementPid, task);
	}

	@Override
	public void onTextEntered(String inputText) {
	}
}
