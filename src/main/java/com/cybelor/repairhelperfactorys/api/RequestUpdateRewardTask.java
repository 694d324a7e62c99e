/*
 * Sends a reward update for one requirement in the background. requestUpdateReward puts the pid in
 * a JSON body and wraps it with the session head through RequestEnvelope. It then sends the
 * request over the connection of the AsyncLoadTask, and RequestUpdateRewardParser reads the reply.
 * A RequestException is stored through onError, so on the main thread the AsyncLoadTask gets
 * onError instead of onSuccess.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests a reward update for one requirement. The pid goes out under "RequirementPid".
 */
class RequestUpdateRewardTask extends BackgroundTask {

	final RequirementRepository owner;

	private final String pid;
	private final UserSession session;

	RequestUpdateRewardTask(RequirementRepository repository, AsyncLoadTask handler,
			String pid, UserSession session) {
		super(handler);

		owner = repository;

		this.pid = pid;
		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs params to be a Void[] at runtime.
		return requestUpdateReward((Void[]) params);
	}

	/**
	 * The parser always returns null, so this result carries no data in any case. A failure goes
	 * only to onError.
	 */
	protected Void requestUpdateReward(Void... params) {
		Void result = null;
		try {
			RequestUpdateRewardParser handler = new RequestUpdateRewardParser(this);
			JSONObject data = new JSONObject();
			// A failed put is only logged, and the request is still sent.
			try {
				data.put("RequirementPid", pid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject request = RequestEnvelope.wrapRequest(
					session.getHead(), data);
			// If sendRequest throws, nothing is assigned and result stays null.
			result = loadTask.getConnection().sendRequest(request, handler);
		} catch (RequestException ex) {
			// The code 1 is passed along, but BackgroundTask.onError only stores the exception.
			this.onError(ex, 1);
		}

		return result;
	}

}
