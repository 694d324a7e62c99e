/*
 * Runs a login request: UserApi builds the UserName and Password body, RequestEnvelope wraps it
 * with the session head, RequestClient sends it and LoginResultParser turns the reply into a
 * ServiceUserInfo.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONObject;

class LoginTask extends BackgroundTask<Void, Void, ServiceUserInfo> {
	final UserApi userApi;
	private final String userName;
	private final String password;
	private final UserSession requestProvider;

	LoginTask(UserApi userApi,
			AsyncLoadTask<Void, Void, ServiceUserInfo> loadTask,
			String userName, String password, UserSession requestProvider) {
		super(loadTask);
		this.userApi = userApi;
		this.userName = userName;
		this.password = password;
		this.requestProvider = requestProvider;
	}

	@Override
	protected ServiceUserInfo doInBackground(Void... params) {
		return runLogin(params);
	}

	/**
	 * Returns the parsed user on success; on a RequestException it reports through onError(e, 1)
	 * and returns null instead of throwing.
	 */
	protected ServiceUserInfo runLogin(Void... params) {
		try {
			JSONObject body = userApi.buildLoginBody(userName, password);
			LoginResultParser resultParser = new LoginResultParser(this);
			ServiceUserInfo result = (ServiceUserInfo) RequestClient.getInstance().sendRequest(
					RequestEnvelope.wrapRequest(requestProvider.getHead(), body),
					resultParser);
			return result;
		} catch (RequestException e) {
			onError(e, 1);
		}
		return null;
	}

}
