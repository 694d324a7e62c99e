/*
 * Base for fragment activities, the counterpart of BaseActivity. It offers the application's user
 * session and the log-in-again prompt, with the redirect done by LoginRedirectFragmentListener.
 */
package com.cybelor.repairhelperfactorys.base;

import android.support.v4.app.FragmentActivity;

import com.cybelor.repairhelperfactorys.RepairHelperFactorysApplication;
import com.cybelor.repairhelperfactorys.dialog.DialogHelper;
import com.cybelor.repairhelperfactorys.request.UserSession;

public class BaseFragmentActivity extends FragmentActivity {

	public UserSession getUserSession() {
		// The application object must be a RepairHelperFactorysApplication, or this cast throws.
		return ((RepairHelperFactorysApplication) getApplication()).getUserSession();
	}

	/** Asks the shop to log in again; OK opens LoginActivity. */
	public void showLoginDialog(String message) {
		// Type 2 gives OK and cancel buttons.
		DialogHelper.showDialog(this, 2, "", message, new LoginRedirectFragmentListener(this));
	}
}
