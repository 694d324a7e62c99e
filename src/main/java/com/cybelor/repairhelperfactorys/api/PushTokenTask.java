/*
 * Background request that uploads the push token under PushToken, wrapped with the session header
 * and sent through the handler's connection. PushTokenParser discards the response, so the task
 * returns null whether it succeeds or fails. Failures reach the caller only through onError.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class PushTokenTask extends BackgroundTask {

	final RequirementRepository owner;

	private final String pushToken;
	private final UserSession session;

	PushTokenTask(RequirementRepository repository, AsyncLoadTask handler,
			String pushToken, UserSession session) {
		super(handler);

		owner = repository;

		this.pushToken = pushToken;
		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast requires a Void[] at runtime.
		return uploadPushToken((Void[]) params);
	}

	protected Void uploadPushToken(Void... params) {
		try {
			PushTokenParser handler = new PushTokenParser(this);
			JSONObject data = new JSONObject();
			try {
				// With org.json, a null pushToken makes put remove the key rather than throw, so
				// the request then carries no PushToken.
				data.put("PushToken", pushToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject request = RequestEnvelope.wrapRequest(
					session.getHead(), data);
			loadTask.getConnection().sendRequest(request, handler);
		} catch (RequestException ex) {
			this.onError(ex, 1);
		}

		return null;
	}

}
