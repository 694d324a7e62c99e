/*
 * Runs when the password change succeeds. It shows status dialog 14 on the activity with a
 * ChangePassWordCallback, so any state the dialog reports triggers the logout.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;

class ChangePassWordTask extends AsyncLoadTask<Void, Void, Void> {

	final ChangePassWordActivity activity;

	ChangePassWordTask(ChangePassWordActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Void t) {
		DialogHelper.showStatusDialog(this.activity, 14,
				new ChangePassWordCallback(this));
	}
}
