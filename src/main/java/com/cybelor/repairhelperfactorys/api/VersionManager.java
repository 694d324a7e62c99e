/*
 * Gives one shared entry point for the version check: fetchVersionInfo points the listener at the
 * version endpoint, builds a FetchVersionInfoTask with the session, client type and version
 * number, starts it and returns the running task.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.entity.VersionInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

/**
 * 负责读取版本信息
 */
public class VersionManager {
	private static VersionManager instance = new VersionManager();

	private VersionManager() {

	}

	public static VersionManager getInstance() {
		if (instance == null) {
			instance = new VersionManager();
		}
		return instance;
	}

	/**
	 * 读取版本信息
	 */
	public BackgroundTask<Void, Void, VersionInfo> fetchVersionInfo(
			UserSession session,
			int clientType,
			int versionNumber,
			AsyncLoadTask<Void, Void, VersionInfo> listener) {
		listener.setUrl(ApiUrls.CheckVersionUrl);
		BackgroundTask<Void, Void, VersionInfo> task = new FetchVersionInfoTask(
				this, listener, clientType, versionNumber, session);
		// The task is started before it is returned, so callers receive a running task rather than
		// one to execute themselves.
		task.execute();
		return task;

	}
}
