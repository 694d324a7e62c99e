/*
 * Status-dialog callback that starts ModifyRegisterInfo's security-code countdown. It only starts
 * when countdownSeconds is 90 or more, so a countdown already running is not started twice.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import com.cybelor.repairhelperfactorys.base.InputCallback;

class CountdownCallback implements InputCallback {

	final ModifyRegisterInfo activity;

	CountdownCallback(ModifyRegisterInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onTextEntered(String text) {
	}

	@Override
	public void setState(int state) {
		if (activity.countdownSeconds >= 90) {
			CountdownRunnable runnable = new CountdownRunnable(this);
			runnable.run();
		}
	}
}
