package com.cybelor.repairhelperfactorys.base;

import android.app.Activity;

import com.cybelor.repairhelperfactorys.RepairHelperFactorysApplication;
import com.cybelor.repairhelperfactorys.dialog.DialogHelper;
import com.cybelor.repairhelperfactorys.request.UserSession;

/** Every accessor gives the application's one UserSession. */
public class BaseActivity extends Activity {

	public UserSession getRequestContext() {
		return ((RepairHelperFactorysApplication) getApplication()).getDataManager();
	}

	public UserSession getSession() {
		return getRequestContext();
	}

	public UserSession getUserSession() {
		return getRequestContext();
	}

	public UserSession getRequestTag() {
		return getRequestContext();
	}

	public UserSession getUserToken() {
		return getRequestContext();
	}

	public UserSession getUserManager() {
		return getRequestContext();
	}

	public LoadingDialog createLoadingDialog() {
		return new LoadingDialog(this, null);
	}

	/** Asks the shop to log in again; OK opens LoginActivity. */
	public void showLoginDialog(String message) {
		DialogHelper.showDialog(this, 2, "", message, new LoginRedirectListener(this));
	}
}
