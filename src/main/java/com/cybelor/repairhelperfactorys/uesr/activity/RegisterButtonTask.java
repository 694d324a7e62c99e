package com.cybelor.repairhelperfactorys.uesr.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;

class RegisterButtonTask extends AsyncLoadTask<Void, Void, Void> {

	final RegisterActivity activity;

	RegisterButtonTask(RegisterActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Void t) {
		activity.getSecurityCodeButton.setEnabled(false);
		activity.requestPermission();
	}
}
