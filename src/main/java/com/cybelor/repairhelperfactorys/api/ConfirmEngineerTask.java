/*
 * Background task run for RequirementRepository. It sends "Pid" and "Reward" wrapped with the
 * session head over its AsyncLoadTask's connection, and ConfirmEngineerParser reads the reply's
 * "Status". Unlike ChangeEngineerTask, the status is a local variable, so every run starts again
 * from -1.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a reward for one pid and returns the "Status" the server gives back.
 */
class ConfirmEngineerTask extends BackgroundTask {

	final RequirementRepository owner;

	private final String pid;
	private final String reward;
	private final UserSession session;

	ConfirmEngineerTask(RequirementRepository repository, AsyncLoadTask handler,
			String pid, String reward, UserSession session) {
		super(handler);

		owner = repository;

		this.pid = pid;
		this.reward = reward;
		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs params to be a Void[] at runtime; any other array type throws
		// ClassCastException.
		return confirmEngineer((Void[]) params);
	}

	/**
	 * The reward goes out as a string under "Reward". The result is -1 if the request fails or if
	 * "Status" is missing.
	 */
	protected Integer confirmEngineer(Void... params) {
		Integer status = -1;
		try {
			ConfirmEngineerParser handler = new ConfirmEngineerParser(this);
			JSONObject data = new JSONObject();
			// A failed put is only logged, and the request is still sent.
			try {
				data.put("Pid", pid);
				// A null reward leaves the "Reward" key out, since org.json's put removes a key
				// given null.
				data.put("Reward", reward);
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
