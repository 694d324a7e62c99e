/*
 * Once the request for a modification SMS code succeeds, disables the get-code button and calls
 * the activity's requestPermission.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;

class ModifySmsCodeTask extends AsyncLoadTask<Void, Void, Void> {

	final ModifyRegisterInfo activity;

	ModifySmsCodeTask(ModifyRegisterInfo activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Void t) {
		// Disabled at once, so the button can't ask for another code.
		activity.getSecurityCodeButton.setEnabled(false);
		activity.requestPermission();
	}
}
