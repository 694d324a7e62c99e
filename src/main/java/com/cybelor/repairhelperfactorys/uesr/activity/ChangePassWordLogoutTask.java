/*
 * Finishes the logout that follows a password change. Both outcomes close the change-password
 * screen. Success also clears the stored user state and opens the login screen.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.content.Intent;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.cache.ServiceUserCache;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;

class ChangePassWordLogoutTask extends AsyncLoadTask<Void, Void, Void> {

	final ChangePassWordActivity activity;

	ChangePassWordLogoutTask(ChangePassWordActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Void t) {
		activity.finish();
		// The cached user is cleared and the session gets an empty ServiceUserInfo before
		// LoginActivity starts, so no old account data carries over.
		ServiceUserCache.clear();
		activity.getUserSession().setUserInfo(new ServiceUserInfo());
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("isChangePassWord", true);
		activity.startActivity(intent);
	}

	@Override
	public void onError(RequestException exception) {
		// Closes the screen first, then hands the error to AsyncLoadTask's own handling.
		activity.finish();
		super.onError(exception);
	}
}
