/*
 * Main-thread handler for ContactActivity. Any message copies the phone and email from contactInfo
 * into their views, so contactInfo must be set before a message is sent.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.os.Handler;
import android.os.Message;

class ContactHandler extends Handler {

	final ContactActivity activity;

	ContactHandler(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.teleNumberView.setText(activity.contactInfo.getmTelInfo());
		activity.mailAddressView
				.setText(activity.contactInfo.getmEmailInfo());
	}
}
