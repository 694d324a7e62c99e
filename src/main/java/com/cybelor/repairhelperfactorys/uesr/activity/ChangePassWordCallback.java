/*
 * Status-dialog callback used after a password change; entered text is ignored, and any state the
 * dialog reports logs the activity out.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import com.cybelor.repairhelperfactorys.base.InputCallback;

class ChangePassWordCallback implements InputCallback {

	final ChangePassWordTask task;

	ChangePassWordCallback(ChangePassWordTask task) {
		this.task = task;
	}

	@Override
	public void onTextEntered(String text) {
	}

	@Override
	public void setState(int state) {
		task.activity.logout();
	}
}
