/*
 * Fetches the unread message count in the background. fetchUnreadCount wraps only the session
 * head, sends it over the AsyncLoadTask's connection, and lets UnreadCountParser read Count. The
 * count becomes the result passed to the AsyncLoadTask. A RequestException is stored through
 * onError, so the AsyncLoadTask gets onError instead of onSuccess.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONObject;

/**
 * Asks for the unread count with nothing but the session head.
 */
class UnreadCountTask extends BackgroundTask {

	final RequirementRepository owner;

	private final UserSession session;

	UnreadCountTask(RequirementRepository repository, AsyncLoadTask handler,
			UserSession session) {
		super(handler);

		owner = repository;

		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs params to be a Void[] at runtime.
		return fetchUnreadCount((Void[]) params);
	}

	protected Integer fetchUnreadCount(Void... params) {
		// Stays -1 if the request fails.
		Integer status = -1;
		try {
			UnreadCountParser handler = new UnreadCountParser(this);
			// The data is null, so the request carries only the session head.
			JSONObject request = RequestEnvelope.wrapRequest(
					session.getHead(), null);
			// The parser's -1 for an unreadable Count reaches onSuccess as a normal result, unlike
			// a RequestException.
			status = loadTask.getConnection().sendRequest(request, handler);
		} catch (RequestException ex) {
			this.onError(ex, 1);
		}

		return status;
	}

}
