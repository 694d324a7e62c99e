/*
 * Status-dialog callback that starts RegisterActivity's security-code countdown. It only starts
 * when countdownSeconds is 90 or more, so a running countdown is not restarted; entered text is
 * ignored.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import com.cybelor.repairhelperfactorys.base.InputCallback;

class RegisterCountdownCallback implements InputCallback {

	final RegisterActivity activity;

	RegisterCountdownCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextEntered(String text) {
	}

	@Override
	public void setState(int state) {
		if (activity.countdownSeconds >= 90) {
			RegisterCountdownRunnable runnable = new RegisterCountdownRunnable(this);
			runnable.run();
		}
	}
}
