/*
 * Reads device details as strings: maker and model, the ANDROID_ID setting, IMEI and IMSI through
 * TelephonyManager, and the screen size in pixels. The IMEI and IMSI getters turn a refused
 * permission into an empty string instead of letting the exception escape.
 */
package com.cybelor.repairhelperfactorys.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/** What the payment request tells the provider about this device. */
public class DeviceInfoUtil {

	public static String getTerminalInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getUuid(Context context) {
		// ANDROID_ID comes from the secure settings and needs no runtime permission.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Android 10 and later refuse the IMEI to ordinary apps: then it is "". */
	public static String getImei(Context context) {
		try {
			// TelephonyManager.getImei exists only from API level 26 on.
			return telephony(context).getImei();
		} catch (SecurityException e) {
			return "";
		}
	}

	/** Android 10 and later refuse the IMSI to ordinary apps: then it is "". */
	public static String getImsi(Context context) {
		try {
			return telephony(context).getSubscriberId();
		} catch (SecurityException e) {
			return "";
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getScreenInfo(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width comes before height, as in 1080*1920. Both follow the current orientation.
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}
}
