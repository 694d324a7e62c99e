/*
 * Base activity that gives subclasses three things: the user session held by the application
 * object, a loading dialog bound to the activity, and a prompt to log in again.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Activity;

import com.cybelor.repairhelperfactorys.RepairHelperFactorysApplication;
import com.cybelor.repairhelperfactorys.dialog.DialogHelper;
import com.cybelor.repairhelperfactorys.request.UserSession;

public class BaseActivity extends Activity {

	public UserSession getUserSession() {
		// The application object must be a RepairHelperFactorysApplication, or this cast throws.
		return ((RepairHelperFactorysApplication) getApplication()).getUserSession();
	}

	public LoadingDialog createLoadingDialog() {
		return new LoadingDialog(this, null);
	}

	/** Asks the shop to log in again; OK opens LoginActivity. */
	public void showLoginDialog(String message) {
		// Type 2 gives OK and cancel buttons, and the title is left empty.
		DialogHelper.showDialog(this, 2, "", message, new LoginRedirectListener(this));
	}
}
