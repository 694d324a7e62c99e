/*
 * Static helpers that share no state: recursive folder deletion, regular-expression input checks,
 * network state, time parsing, time-stamped file names, and Base64 encoding of files and bitmaps.
 * Each call builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.cybelor.repairhelperfactorys.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

	/** Deletes what the folder holds, and the folder itself when deleteSelf is set. */
	public static void deleteDirectory(String path, boolean deleteSelf) {
		File dir = new File(path);
		File[] children = dir.listFiles();
		// listFiles gives null for a missing path or a plain file, and then the loop does nothing.
		for (int i = 0; children != null && i < children.length; i++) {
			if (children[i].isDirectory()) {
				// Subfolders are always removed entirely, whatever deleteSelf says, because
				// File.delete only removes a folder once it is empty.
				deleteDirectory(children[i].getPath(), true);
			} else {
				// A file that can't be deleted is passed over without notice.
				children[i].delete();
			}
		}
		if (deleteSelf) {
			dir.delete();
		}
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean isPhoneNumber(String text) {
		// matches needs the whole string to fit. "13812345678" passes; "12812345678" fails on its
		// second digit, and a twelve-digit number fails on length. A null text throws
		// NullPointerException.
		return text.matches("1[3-9]\\d{9}");
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network and a network that is not yet connected both count as unavailable.
		return network != null && network.isConnected();
	}

	/**
	 * Whether a picked time, "year-month-day  hour:00", lies before now. Text that is no such time
	 * counts as before now.
	 */
	public static boolean isBeforeNow(String time) {
		try {
			// The pattern has two spaces between date and time, like the picker's text. M and d
			// also accept two-digit values. parse(String) stops where the pattern ends, so
			// trailing text is ignored.
			return new SimpleDateFormat("yyyy-M-d  H:mm", Locale.CHINA).parse(time).before(new Date());
		} catch (ParseException e) {
			return true;
		}
	}

	/** A file's bytes as Base64, or "" when it can't be read. */
	public static String encodeImageFile(String path) {
		try {
			FileInputStream in = new FileInputStream(path);
			// The buffer is sized from the file length cast to int, so the whole file is held in
			// memory at once.
			byte[] bytes = new byte[(int) new File(path).length()];
			int read = 0;
			while (read < bytes.length) {
				// read may return fewer bytes than asked for, so the loop keeps filling from the
				// current offset until the buffer is full.
				read += in.read(bytes, read, bytes.length - read);
			}
			in.close();
			// NO_WRAP keeps the Base64 on one line, without the line breaks that DEFAULT inserts.
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** A new picture's file name, such as IMG_20261215_213015.jpg. */
	public static String createImageFileName() {
		// Quoted text in the pattern is copied literally and the rest is the local time to the
		// second, so two calls within the same second give the same name.
		return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss'.jpg'", Locale.CHINA).format(new Date());
	}

	/** Whole digits only, such as a reward in yuan. */
	public static boolean isNumeric(String text) {
		// No sign, decimal point or space is allowed, and an empty string fails because + needs at
		// least one digit.
		return text.matches("\\d+");
	}

	/** An amount of money: digits with at most two decimals. */
	public static boolean isValidInput(String text) {
		// "12", "12.5" and "12.50" pass; "12.", ".5" and "12.505" fail.
		return text.matches("\\d+(\\.\\d{1,2})?");
	}

	/** A bitmap as Base64 of its JPEG. */
	public static String encodeBitmap(Bitmap bitmap) {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// Quality 90 of 100. The whole JPEG is built in memory before it is encoded.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		return Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
	}

	/** A new profile photo's file name, such as PHOTO_20261215_213015.jpg. */
	public static String createPhotoFileName() {
		return new SimpleDateFormat("'PHOTO'_yyyyMMdd_HHmmss'.jpg'", Locale.CHINA).format(new Date());
	}

	public static String getCurrentTime() {
		// Zero-padded 24-hour time to the second, in the device's time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
