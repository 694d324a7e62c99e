/*
 * After the registration details are changed, shows status dialog 7 with ModifyRegisterInfo as its
 * callback. It puts the activity's own userInfo into the session, not the object the server
 * returned.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;

class ModifyRegisterTask extends AsyncLoadTask<Void, Void, ServiceUserInfo> {

	final ModifyRegisterInfo activity;

	ModifyRegisterTask(ModifyRegisterInfo activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ServiceUserInfo t) {
		DialogHelper.showStatusDialog(this.activity, 7,
				this.activity);
		activity.getUserSession().setUserInfo(activity.userInfo);
	}

}
