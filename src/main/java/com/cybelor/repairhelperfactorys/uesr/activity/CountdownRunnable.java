/*
 * Ticks ModifyRegisterInfo's security-code countdown once a second through the activity's handler
 * and shows the remaining seconds on the button.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import com.cybelor.repairhelperfactorys.R;

class CountdownRunnable implements Runnable {

	final CountdownCallback callback;

	CountdownRunnable(CountdownCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.countdownSeconds--;
		callback.activity.handler.postDelayed(this, 1000);
		callback.activity.getSecurityCodeButton
				.setText(new StringBuilder()
						.append(callback.activity.countdownSeconds).append("秒"));
		// Starting from 90, the count reaches 0 after 90 runs. The pending repost is then removed,
		// the button label and enabling are restored, and the count resets to 90.
		if (callback.activity.countdownSeconds <= 0) {
			callback.activity.getSecurityCodeButton
					.setText(R.string.button_get_security_code);
			callback.activity.handler.removeCallbacks(this);
			callback.activity.getSecurityCodeButton.setEnabled(true);
			callback.activity.countdownSeconds = 90;
		}
	}
}
