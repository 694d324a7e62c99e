/*
 * Holds the current user's identity for building request headers. On creation it reads the
 * device's Android ID and the cached ServiceUserInfo. getHead lazily builds a PackageHead from the
 * app version, device ID, user pid, token and the version code from UpdateHelper. setUserInfo
 * replaces the user, rebuilds the header and saves the user to ServiceUserCache, so later getHead
 * calls use the new token.
 */
package com.cybelor.repairhelperfactorys.request;

import android.content.Context;
import android.provider.Settings;

import com.cybelor.repairhelperfactorys.base.cache.ServiceUserCache;
import com.cybelor.repairhelperfactorys.update.UpdateHelper;
import com.cybelor.repairhelperfactorys.entity.PackageHead;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;

public class UserSession {
	private PackageHead head;
	private ServiceUserInfo userInfo;
	private String appVersion = "3";
	private String deviceId = "";
	private Context context;

	public UserSession(Context context) {
		this.context = context;
		deviceId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		ServiceUserCache.init(context);
		userInfo = ServiceUserCache.getServiceUserInfo();
		// When no user is cached, an empty ServiceUserInfo is used, so getHead never dereferences
		// a null userInfo.
		if (userInfo == null) {
			userInfo = new ServiceUserInfo();
		}
	}

	public PackageHead getHead() {
		// The header is built once and reused until setUserInfo replaces it. Changes made
		// elsewhere to the user object therefore do not reach the header.
		if (head == null) {
			head = new PackageHead(appVersion, deviceId, userInfo.getmPid(),
					userInfo.getmUserToken(), UpdateHelper.getVersionCode(context)
							+ "");
		}
		return head;
	}

	public boolean isLoggedIn() {
		// Logged in means a non-null, non-empty token; the pid is not checked.
		if (userInfo != null && userInfo.getmUserToken() != null
				&& userInfo.getmUserToken().length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 设置用户维修信息详情
	 */
	public void setUserInfo(ServiceUserInfo userInfo) {
		this.userInfo = userInfo;
		// userInfo must be non-null, because its pid and token are read here.
		head = new PackageHead(appVersion, deviceId, userInfo.getmPid(),
				userInfo.getmUserToken(), UpdateHelper.getVersionCode(context)
						+ "");
		ServiceUserCache.init(context);
		ServiceUserCache.saveServiceUserInfo(userInfo);
	}

	public ServiceUserInfo getUserInfo() {
		return userInfo;
	}

	public String getDeviceId() {
		return deviceId;
	}
}
