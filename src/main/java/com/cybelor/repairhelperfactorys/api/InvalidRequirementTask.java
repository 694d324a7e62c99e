/*
 * Background task that marks one requirement for RequirementRepository. It sends "Pid" and
 * "Remark" with the session head over the connection of its AsyncLoadTask, and keeps the parsed
 * status in the status field. A RequestException goes to onError with code 1, and the method then
 * returns the field without changing it.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a remark for one pid and returns the parsed "Status".
 */
class InvalidRequirementTask extends BackgroundTask {

	/**
	 * Starts at -1 and is only replaced on success, so a failed request returns -1.
	 */
	Integer status = -1;
	final RequirementRepository owner;

	private final String pid;
	private final String remark;
	private final UserSession session;

	InvalidRequirementTask(RequirementRepository repository, AsyncLoadTask handler,
			String pid, String remark, UserSession session) {
		super(handler);

		owner = repository;

		this.pid = pid;
		this.remark = remark;
		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs params to be a Void[] at runtime; another array type throws
		// ClassCastException.
		return invalidRequirement((Void[]) params);
	}

	protected Integer invalidRequirement(Void... params) {
		try {
			InvalidRequirementParser handler = new InvalidRequirementParser(this);
			JSONObject data = new JSONObject();
			// A failed put is only logged, and the request still goes out with the keys added
			// before it.
			try {
				data.put("Pid", pid);
				// A null remark drops the "Remark" key, as org.json's put removes a key given
				// null.
				data.put("Remark", remark);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject request = RequestEnvelope.wrapRequest(
					session.getHead(), data);
			status = loadTask.getConnection().sendRequest(request, handler);
		} catch (RequestException ex) {
			this.onError(ex, 1);
		}

		return status;
	}

}
