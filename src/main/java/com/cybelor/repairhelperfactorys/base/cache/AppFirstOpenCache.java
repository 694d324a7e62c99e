/*
 * Stores one "first open" flag in its own private preferences file, with the same string naming
 * both the file and the key. The flag reads true until setFirstOpen writes another value, and
 * commit writes it synchronously.
 */
package com.cybelor.repairhelperfactorys.base.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * app第一次打开缓存管理
 */
public class AppFirstOpenCache {
	private static String firstOpenKey = "cybelor_factorys_app_first_open";

	private SharedPreferences preferences;

	public AppFirstOpenCache(Context context) {
		preferences = context
				.getSharedPreferences(firstOpenKey, Context.MODE_PRIVATE);
	}

	public Boolean getFirstOpen() {
		return preferences.getBoolean(firstOpenKey, true);
	}

	public void setFirstOpen(Boolean isFirst) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(firstOpenKey, isFirst);
		edit.commit();
	}
}
