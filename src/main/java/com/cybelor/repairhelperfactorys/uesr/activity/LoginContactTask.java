/*
 * Stores the contact info loaded for LoginActivity, then sends message 0 to the activity's
 * handler. The field must be set before the message is sent, because handling reads it.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.ContactInfo;

class LoginContactTask extends AsyncLoadTask<Void, Void, ContactInfo> {

	final LoginActivity activity;

	LoginContactTask(LoginActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ContactInfo t) {
		activity.contactInfo = t;
		activity.handler.sendEmptyMessage(0);
	}
}
