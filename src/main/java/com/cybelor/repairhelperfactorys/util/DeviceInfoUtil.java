package com.cybelor.repairhelperfactorys.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/** What the payment request tells the provider about this device. */
public class DeviceInfoUtil {

	public static String getTerminalInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getUuid(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Android 10 and later give apps no IMEI. */
	public static String getImei(Context context) {
		return "";
	}

	/** Android 10 and later give apps no IMSI. */
	public static String getImsi(Context context) {
		return "";
	}

	public static String getScreenInfo(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}
}
