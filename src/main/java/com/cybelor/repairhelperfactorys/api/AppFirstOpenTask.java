/*
 * Background task that sends the first-open notice. doInBackground wraps the session's head and an
 * empty JSON body into an envelope and sends it through the RequestClient of the running task,
 * with AppFirstOpenParser. Any response is discarded, so the listener's success callback receives
 * null. A RequestException is routed to onError with code 1.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONObject;

/**
 * 以空的请求数据发送请求
 */
class AppFirstOpenTask extends BackgroundTask<Void, Void, Void> {

	private final UserSession session;
	final CommonApi owner;

	AppFirstOpenTask(CommonApi owner, AsyncLoadTask<Void, Void, Void> listener,
			UserSession session) {
		super(listener);
		this.owner = owner;
		this.session = session;
	}

	/**
	 * Always returns null; a RequestException is passed to onError and is not rethrown.
	 */
	protected Void appFirstOpen(Void... params) {
		try {
			AppFirstOpenParser parser = new AppFirstOpenParser(this);
			// An empty JSON object is sent rather than null, unlike the bank account tasks, which
			// pass null as request data.
			JSONObject data = new JSONObject();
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
		return appFirstOpen(params);
	}
}
