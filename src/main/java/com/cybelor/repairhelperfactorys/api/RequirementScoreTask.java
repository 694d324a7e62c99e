/*
 * Background request that submits a rating for one requirement. The pid, score and suggestion are
 * put into a data object, wrapped with the session header and sent through the handler's
 * connection. RequirementScoreParser ignores the response, so the task returns null and reports
 * failures only through onError.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class RequirementScoreTask extends BackgroundTask {

	final RequirementRepository owner;

	private final String pid;
	private final int score;
	private final String suggestion;
	private final UserSession session;

	RequirementScoreTask(RequirementRepository repository, AsyncLoadTask handler,
			String pid, int score, String suggestion, UserSession session) {
		super(handler);

		owner = repository;

		this.pid = pid;
		this.score = score;
		this.suggestion = suggestion;
		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return submitScore((Void[]) params);
	}

	protected Void submitScore(Void... params) {
		try {
			RequirementScoreParser handler = new RequirementScoreParser(this);
			JSONObject data = new JSONObject();
			try {
				data.put("Pid", pid);
				// The score goes out under the key Scour exactly as spelled here, so any change to
				// the key changes the request payload.
				data.put("Scour", score);
				// A null suggestion removes the key instead of throwing, so the payload then holds
				// only Pid and Scour.
				data.put("Suggestion", suggestion);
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
