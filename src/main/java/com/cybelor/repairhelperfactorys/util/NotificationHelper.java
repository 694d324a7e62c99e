/*
 * Cancels every notification this app has posted, through the system NotificationManager.
 */
package com.cybelor.repairhelperfactorys.util;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {

	/** Removes the app's notifications, such as those of new messages. */
	public static void clearNotifications(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}
}
