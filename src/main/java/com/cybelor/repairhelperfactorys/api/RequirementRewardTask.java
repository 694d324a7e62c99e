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
class RequirementRewardTask extends BackgroundTask {

	final RequirementRepository owner;

	private final String pid;
	private final String reward;
	private final UserSession session;

	RequirementRewardTask(RequirementRepository r, AsyncLoadTask handler,
			String pid, String reward, UserSession session) {
		super(handler);

		owner = r;

		this.pid = pid;
		this.reward = reward;
		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... paramses) {
		return submitReward((Void[]) paramses);
	}

	/**
	 * The reward goes out as a string under "Reward". The result is -1 if the request fails or if
	 * "Status" is missing.
	 */
	protected Integer submitReward(Void... params) {
		Integer status = -1;
		try {
			RequirementRewardParser handler = new RequirementRewardParser(this);
			JSONObject data = new JSONObject();
			// A failed put is only logged, and the request is still sent.
			try {
				data.put("Pid", pid);
				data.put("Reward", reward);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject request = RequestEnvelope.wrapRequest(
					session.getHead(), data);
			status = loadTask.getConnection().send(request, handler);
		} catch (RequestException ex) {
			this.onError(ex, 1);
		}

		return status;
	}

}
