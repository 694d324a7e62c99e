package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONObject;

/**
 * Asks for a status with nothing but the session head.
 */
class AccountStatusTask extends BackgroundTask {

	final RequirementRepository owner;

	private final UserSession session;

	AccountStatusTask(RequirementRepository r, AsyncLoadTask handler,
			UserSession session) {
		super(handler);

		owner = r;

		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... paramses) {
		return fetchStatus((Void[]) paramses);
	}

	protected Integer fetchStatus(Void... params) {
		// Stays -1 if the request fails.
		Integer status = -1;
		try {
			CountParser handler = new CountParser(this);
			// The data is null, so the request carries only the session head.
			JSONObject request = RequestEnvelope.wrapRequest(
					session.getHead(), null);
			status = loadTask.getConnection().send(request, handler);
		} catch (RequestException ex) {
			this.onError(ex, 1);
		}

		return status;
	}

}
