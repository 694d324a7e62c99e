/*
 * Loads an unread count for LoginActivity and stores it in UserLoginCache. Errors are only
 * printed, and onStart is overridden empty, so whatever the base does on start is skipped.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.cache.UserLoginCache;

class UnreadCountTask extends AsyncLoadTask<Void, Void, Integer> {

	final LoginActivity activity;

	UnreadCountTask(LoginActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Integer t) {
		// The cache is initialised with the activity before the count is written into it.
		UserLoginCache.init(activity);
		UserLoginCache.setUnreadCount(t);
	}

	@Override
	public void onError(RequestException exception) {
		exception.printStackTrace();
	}

	@Override
	public void onStart() {
	}
}
