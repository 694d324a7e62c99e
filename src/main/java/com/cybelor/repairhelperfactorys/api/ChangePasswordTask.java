package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户密码
 */
class ChangePasswordTask extends BackgroundTask<Void, Void, Void> {
	/**
	 * Sent as "OldPassword" next to the new "Password", so both values go in the same request.
	 */
	private final String oldPassword;
	private final String password;
	private final UserSession endpoint;
	final CommonApi owner;

	ChangePasswordTask(CommonApi owner,
			AsyncLoadTask<Void, Void, Void> listener, String oldPassword,
			String password, UserSession endpoint) {
		super(listener);
		this.owner = owner;
		this.oldPassword = oldPassword;
		this.password = password;
		this.endpoint = endpoint;
	}

	/**
	 * Always returns null; a RequestException is passed to handleException and is not rethrown.
	 */
	protected Void changePassword(Void... params) {
		try {
			ChangePasswordCallback callback = new ChangePasswordCallback(this);
			JSONObject data = new JSONObject();
			try {
				data.put("OldPassword", oldPassword);
				data.put("Password", password);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestClient
					.getInstance()
					.sendRequest(RequestEnvelope.wrapRequest(endpoint.getHead(), data),
							callback);
		} catch (RequestException e) {
			handleException(e, 1);
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return changePassword(params);
	}
}
