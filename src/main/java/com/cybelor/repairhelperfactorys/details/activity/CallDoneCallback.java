/*
 * Runs when the call dialog opened by CallEngineerClickListener is confirmed, and reaches the
 * DetailsActivity through that listener to refresh it.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import com.cybelor.repairhelperfactorys.base.ConfirmCallback;

//对话框确认后的回调
class CallDoneCallback implements ConfirmCallback{

	final CallEngineerClickListener owner;
	
	CallDoneCallback(CallEngineerClickListener owner) {
		this.owner = owner;
	}

	/**
	 * Refreshes through the activity held by the listener that opened the dialog.
	 */
	public void onConfirmed() {
		//确认后刷新
		owner.activity.refreshAfterUpdate();
	}
}
