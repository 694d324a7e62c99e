/*
 * Runs when registration completes. It shows status dialog 4 on RegisterActivity, with the
 * activity itself as the dialog callback; the returned ServiceUserInfo is not used here.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;

class RegisterFinishTask extends AsyncLoadTask<Void, Void, ServiceUserInfo> {

	final RegisterActivity activity;

	RegisterFinishTask(RegisterActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ServiceUserInfo t) {
		DialogHelper.showStatusDialog(this.activity, 4,
				this.activity);
		
	}
}
