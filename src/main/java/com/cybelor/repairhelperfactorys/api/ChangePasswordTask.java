/*
 * Sends a password change for the current session as one background request. The constructor keeps
 * the old and new password with the session, and doInBackground runs changePassword, which puts
 * both into a JSON body, wraps it with the session head and sends it through RequestClient with a
 * ChangePasswordParser bound to this task.
 */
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
	private final String oldPassword;
	private final String password;
	private final UserSession session;
	final CommonApi owner;

	ChangePasswordTask(CommonApi owner,
			AsyncLoadTask<Void, Void, Void> listener, String oldPassword,
			String password, UserSession session) {
		super(listener);
		this.owner = owner;
		this.oldPassword = oldPassword;
		this.password = password;
		this.session = session;
	}

	/**
	 * Always returns null; a RequestException is passed to onError and is not rethrown.
	 */
	protected Void changePassword(Void... params) {
		try {
			ChangePasswordParser parser = new ChangePasswordParser(this);
			JSONObject data = new JSONObject();
			try {
				data.put("OldPassword", oldPassword);
				data.put("Password", password);
			} catch (JSONException e) {
				// A failed put is only printed; the request below is still sent with whatever keys
				// were already added.
				e.printStackTrace();
			}
			RequestClient
					.getInstance()
					.sendRequest(RequestEnvelope.wrapRequest(session.getHead(), data),
							parser);
		} catch (RequestException e) {
			onError(e, 1);
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return changePassword(params);
	}
}
