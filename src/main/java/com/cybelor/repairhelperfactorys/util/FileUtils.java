/*
 * Measures a folder's contents recursively and formats byte counts in steps of 1024.
 */
package com.cybelor.repairhelperfactorys.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

	/** The bytes of all files below the folder; a missing folder holds none. */
	public static long getFolderSize(File folder) {
		// listFiles is null for a missing folder and for a plain file, so both give 0. A plain
		// file passed here is never measured by its own length.
		File[] children = folder.listFiles();
		long size = 0;
		for (int i = 0; children != null && i < children.length; i++) {
			size += children[i].isDirectory() ? getFolderSize(children[i]) : children[i].length();
		}
		return size;
	}

	/** For example 512B, 3.00KB, 1.50MB, 2.00GB. */
	public static String formatFileSize(long size) {
		DecimalFormat format = new DecimalFormat("0.00");
		// Below 1024 the count shows whole, without decimals. Above that, 1536 bytes becomes
		// 1.50KB and 1048576 becomes 1.00MB.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return format.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return format.format(size / (1024.0 * 1024)) + "MB";
		}
		return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}
}
