/*
 * Keeps one ServiceUserInfo as a JSON string in a private preferences file, using static methods
 * that share one SharedPreferences. init must run first, because every other method dereferences
 * that shared field. saveServiceUserInfo serialises through JsonMapper, and getServiceUserInfo
 * parses the stored string back.
 */
package com.cybelor.repairhelperfactorys.base.cache;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置用户登录缓存类
 * 
 */
public class ServiceUserCache {
	private static SharedPreferences preferences;
	private static String ServiceUserInfo = "app_userinfo_preferences";
	private static String json;

	public static void init(Context context) {
		// Only the first init opens the file; later calls with another Context reuse it.
		if (preferences == null) {
			preferences = context.getSharedPreferences(ServiceUserInfo,
					Context.MODE_PRIVATE);
		}
	}

	/**
	 * 清除用户登录缓存信息
	 */
	public static void clear() {
		SharedPreferences.Editor edit = preferences.edit();
		// Putting null removes the entry, so the next read falls back to "" and returns null.
		edit.putString(ServiceUserInfo, null);
		edit.commit();
	}

	/**
	 * 获得用户信息
	 */
	@SuppressLint("NewApi")
	public static ServiceUserInfo getServiceUserInfo() {
		json = preferences.getString(ServiceUserInfo, "");
		ServiceUserInfo serviceUserInfo = null;
		try {
			// A missing or cleared entry returns null without parsing. Malformed JSON prints the
			// exception and also returns null.
			if (json == null || json.length() == 0) {
				serviceUserInfo = null;
			} else {
				serviceUserInfo = JsonMapper.parseObject(ServiceUserInfo.class,
						new JSONObject(json));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return serviceUserInfo;
	}

	/**
	 * 存储用户信息
	 * 
	 * @param userInfo
	 *            用户信息
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void saveServiceUserInfo(ServiceUserInfo userInfo) {
		json = JsonMapper.toJson(userInfo).toString();
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(ServiceUserInfo, json);
		edit.commit();
	}
}
