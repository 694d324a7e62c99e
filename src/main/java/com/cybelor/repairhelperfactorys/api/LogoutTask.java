/*
 * Sends a logout request holding only the session head, with LogoutResultParser discarding the
 * reply; the task result is always null.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

class LogoutTask extends BackgroundTask<Void, Void, Void> {
	final UserApi userApi;
	private final UserSession requestProvider;

	LogoutTask(UserApi userApi,
			AsyncLoadTask<Void, Void, Void> loadTask,
			UserSession requestProvider) {
		super(loadTask);
		this.userApi = userApi;
		this.requestProvider = requestProvider;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runLogout(params);
	}

	protected Void runLogout(Void... params) {
		try {
			LogoutResultParser resultParser = new LogoutResultParser(this);
			// With a null body the envelope carries only Head, because org.json leaves out a key
			// put with null.
			RequestClient.getInstance().sendRequest(
					RequestEnvelope.wrapRequest(requestProvider.getHead(), null),
					resultParser);
		} catch (RequestException e) {
			// Errors go to onError(e, 1) and null is still returned, so the return value never
			// shows whether logout succeeded.
			onError(e, 1);
		}
		return null;
	}

}
