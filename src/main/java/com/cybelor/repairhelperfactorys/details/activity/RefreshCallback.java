/*
 * Notice-dialog callback: for any state value it reloads the requirement detail through the
 * activity held by the given status refresh task.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import com.cybelor.repairhelperfactorys.base.InputCallback;

//刷新内部类
class RefreshCallback implements InputCallback{

	private final StatusRefreshTask task;
	
	RefreshCallback(StatusRefreshTask task) {
		this.task = task;
	}
	
	@Override
	public void setState(int state) {
		//加载详情数据
		
		task.activity.loadRequirementDetail();
	}

	@Override
	public void onTextEntered(String inputText) {

	}
}
