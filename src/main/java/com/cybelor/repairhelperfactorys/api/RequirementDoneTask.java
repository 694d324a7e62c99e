/*
 * Marks one requirement as done in the background. requirementDone sends the pid under "Pid",
 * wrapped with the session head. It keeps the parsed Status in the status field, which is also the
 * result handed to the AsyncLoadTask. When the request fails, onError records the exception, and
 * the AsyncLoadTask then gets only onError, so the returned value is never delivered.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class RequirementDoneTask extends BackgroundTask {

	/**
	 * Starts at -1 and is only replaced on success, so a failed request returns -1, not null.
	 */
	Integer status = -1;
	final RequirementRepository owner;

	private final String pid;
	private final UserSession session;

	RequirementDoneTask(RequirementRepository repository, AsyncLoadTask handler,
			String pid, UserSession session) {
		super(handler);

		owner = repository;

		this.pid = pid;
		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs params to be a Void[] at runtime, as execute(new Void[0]) gives.
		return requirementDone((Void[]) params);
	}

	protected Integer requirementDone(Void... params) {
		try {
			RequirementDoneParser handler = new RequirementDoneParser(this);
			JSONObject data = new JSONObject();
			try {
				// A failed put is only logged, and the request still goes out without the pid.
				data.put("Pid", pid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject request = RequestEnvelope.wrapRequest(
					session.getHead(), data);
			// The parser turns a missing "Status" into -1 as well.
			status = loadTask.getConnection().sendRequest(request, handler);
		} catch (RequestException ex) {
			// The code 1 is not kept; BackgroundTask.onError stores only the exception.
			this.onError(ex, 1);
		}

		// This returns the field, so if the same task runs again and fails, it returns the earlier
		// status.
		return status;
	}

}
