/*
 * Main-thread handler for LoginActivity. On any message it shows the forgot-password dialog, with
 * the loaded contact phone number formatted into its text.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.os.Handler;
import android.os.Message;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.DialogHelper;

class ForgetPasswordHandler extends Handler {

	final LoginActivity activity;

	ForgetPasswordHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String content = String.format(activity.getResources().getString(
				R.string.PUBLISH_DIALOG_FORGET_TEXT),
				activity.contactInfo.getmTelInfo());
		// contactInfo must be set before the message is sent. The same phone number also goes to
		// DialogHelper as the last argument.
		DialogHelper.showMultiChoiceDialog(activity,
				R.string.publish_dialog_forget_pwd, content,
				R.string.publish_dialog_forget_cancel,
				R.string.publish_dialog_cacle_forget_now,
				activity.contactInfo.getmTelInfo());
	}
}
