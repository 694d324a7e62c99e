/*
 * Background load for the ModifyRegisterInfo screen. On success it puts the returned
 * ServiceUserInfo into the application's user session and saves it through ServiceUserCache, so
 * the in-memory copy and the cached copy hold the same user.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import com.cybelor.repairhelperfactorys.RepairHelperFactorysApplication;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.cache.ServiceUserCache;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;

class LoadUserInfoTask extends AsyncLoadTask<Void, Void, ServiceUserInfo> {

	final ModifyRegisterInfo activity;

	LoadUserInfoTask(ModifyRegisterInfo activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ServiceUserInfo t) {
		((RepairHelperFactorysApplication) activity
				.getApplication()).getUserSession().setUserInfo(t);
		ServiceUserCache.saveServiceUserInfo(t);
	}
}
