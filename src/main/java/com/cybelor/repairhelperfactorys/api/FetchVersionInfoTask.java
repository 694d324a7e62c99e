/*
 * Asks the server for version information in the background. The client type and version number
 * given at construction go into a JSON body as ClientType and VersionNumber, which is wrapped with
 * the session head and sent through RequestClient; a FetchVersionInfoParser bound to this task
 * builds the VersionInfo that doInBackground returns.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.VersionInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取版本信息
 */
class FetchVersionInfoTask extends
		BackgroundTask<Void, Void, VersionInfo> {
	/**
	 * 客户端类型
	 */
	private final int clientType;
	/**
	 * 版本号
	 */
	private final int versionNumber;
	private final UserSession session;
	final VersionManager owner;

	FetchVersionInfoTask(VersionManager owner,
			AsyncLoadTask<Void, Void, VersionInfo> listener,
			int clientType, int versionNumber,
			UserSession session) {
		super(listener);
		this.owner = owner;
		this.clientType = clientType;
		this.versionNumber = versionNumber;
		this.session = session;
	}

	protected VersionInfo requestVersionInfo(Void... params) {
		VersionInfo info = null;
		try {
			FetchVersionInfoParser parser = new FetchVersionInfoParser(
					this);
			JSONObject data = new JSONObject();
			try {
				data.put("ClientType", clientType);
				data.put("VersionNumber", versionNumber);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			info = RequestClient.getInstance().sendRequest(
					RequestEnvelope.wrapRequest(session.getHead(), data),
					parser);
		} catch (RequestException e) {
			// The error goes to onError and info stays null, so a failed request ends with a null
			// VersionInfo as the task result.
			onError(e, 1);
		}

		return info;
	}

	@Override
	protected VersionInfo doInBackground(Void... params) {
		return requestVersionInfo(params);
	}
}
