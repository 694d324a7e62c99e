/*
 * Completes a successful login. It stores the returned user in the application session and the
 * user cache, loads unread counts, remembers the entered user name and credentials, and then goes
 * to the home screen.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.content.SharedPreferences;

import com.cybelor.repairhelperfactorys.RepairHelperFactorysApplication;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.cache.ServiceUserCache;
import com.cybelor.repairhelperfactorys.base.cache.UserLoginCache;
import com.cybelor.repairhelperfactorys.entity.CacheUserLoginInfo;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;

class LoginTask extends AsyncLoadTask<Void, Void, ServiceUserInfo> {

	final LoginActivity activity;

	LoginTask(LoginActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ServiceUserInfo t) {
		((RepairHelperFactorysApplication) activity
				.getApplication()).getUserSession().setUserInfo(t);
		ServiceUserCache.saveServiceUserInfo(t);
		activity.loadUnreadCount();
		SharedPreferences.Editor editor = activity.preferences.edit();
		// The trimmed user name is saved under activity.prefsKey, and commit writes it
		// synchronously before the next step.
		editor.putString(activity.prefsKey, activity.userNameEdit.getText()
				.toString().trim());
		editor.commit();
		// Unlike the preference entry, the cached login keeps the user name untrimmed, together
		// with the password text.
		UserLoginCache
				.saveUserLogin(new CacheUserLoginInfo(activity.userNameEdit
						.getText().toString(), activity.passwordEdit.getText()
						.toString()));
		activity.goToHome();
	}

}
