/*
 * Keeps three things in one private preferences file through static methods: a JSON array of
 * remembered logins, an unread-message count and a generated key. init must be called before any
 * other method. saveUserLogin encrypts the password with the key from getKey. It then merges the
 * entry into the list read by getUserLoginList and writes the whole array back.
 */
package com.cybelor.repairhelperfactorys.base.cache;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.cybelor.repairhelperfactorys.entity.CacheUserLoginInfo;
import com.cybelor.repairhelperfactorys.util.CryptoUtils;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 设置用户登陆缓存信息类
 * 
 */
public class UserLoginCache {
	private static SharedPreferences preferences;
	private static String userNameKey = "app_username_preferences";
	private static String KEY_Count = "unread_count";
	private static String KEY_Secret = "login_secret";
	private static String json;

	public static void init(Context context) {
		// Each call reopens the file and replaces the shared field, unlike ServiceUserCache, which
		// opens it only once.
		preferences = context.getSharedPreferences(userNameKey,
				Context.MODE_PRIVATE);
	}

	/**
	 * 清除登陆缓存信息
	 */
	public static void clear() {
		SharedPreferences.Editor edit = preferences.edit();
		// Removes every key in the file, including the unread count and the generated key, so the
		// next save creates a new key.
		edit.clear();
		edit.commit();
	}

	/**
	 * 获得所有缓存登陆名
	 */
	@SuppressLint("NewApi")
	public static List<CacheUserLoginInfo> getUserLoginList() {
		// A missing list defaults to "[]", which parses to an empty list.
		json = preferences.getString(userNameKey, "[]");
		List<CacheUserLoginInfo> cacheUserInfos = null;
		try {
			cacheUserInfos = JsonMapper.fromJsonArray(CacheUserLoginInfo.class,
					new JSONArray(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cacheUserInfos;
	}

	/**
	 * 存储一条用户信息
	 * 
	 * @param userInfo
	 *            用户信息
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void saveUserLogin(CacheUserLoginInfo userInfo) {
		try {
			// The passed object's password field is replaced with its encrypted form. If
			// encryption throws, the exception is printed and the field keeps its previous value.
			userInfo.setmPassWord(CryptoUtils.encrypt(userInfo.getmPassWord(),
					getKey()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<CacheUserLoginInfo> cacheUserInfos = getUserLoginList();
		boolean isFind = true;
		// Entries match by user name: an existing entry only takes the new password, otherwise the
		// entry is appended. This keeps user names unique within the list.
		for (CacheUserLoginInfo info : cacheUserInfos) {
			if (userInfo.getmUserName().equals(info.getmUserName())) {
				info.setmPassWord(userInfo.getmPassWord());
				isFind = false;
				break;
			}
		}
		if (isFind) {
			cacheUserInfos.add(userInfo);
		}
		json = JsonMapper.toJson(cacheUserInfos).toString();
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(userNameKey, json);
		edit.commit();
	}

	/**
	 * 本机随机生成的加密密钥，首次保存时生成
	 */
	private static String getKey() {
		String key = preferences.getString(KEY_Secret, null);
		// The first call generates a random UUID string and commits it; later calls return the
		// stored value.
		if (key == null) {
			key = UUID.randomUUID().toString();
			preferences.edit().putString(KEY_Secret, key).commit();
		}
		return key;
	}

	public static int getUnreadCount() {
		return preferences.getInt(KEY_Count, 0);
	}

	public static void setUnreadCount(int count) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt(KEY_Count, count);
		edit.commit();
	}
}
