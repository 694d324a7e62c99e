package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes one requirement. The pid goes out under "RequirementPid".
 */
class RequirementCloseTask extends BackgroundTask {

	final RequirementRepository owner;

	private final String pid;
	private final UserSession session;

	RequirementCloseTask(RequirementRepository r, AsyncLoadTask handler,
			String pid, UserSession session) {
		super(handler);

		owner = r;

		this.pid = pid;
		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... paramses) {
		return closeRequirement((Void[]) paramses);
	}

	/**
	 * The parser always returns null, so this result carries no data in any case. A failure goes
	 * only to onError.
	 */
	protected Void closeRequirement(Void... params) {
		Void void1 = null;
		try {
			RequirementCloseParser handler = new RequirementCloseParser(this);
			JSONObject data = new JSONObject();
			// A failed put is only logged, and the request is still sent.
			try {
				data.put("RequirementPid", pid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject request = RequestEnvelope.wrapRequest(
					session.getHead(), data);
			void1 = loadTask.getConnection().send(request, handler);
		} catch (RequestException ex) {
			this.onError(ex, 1);
		}

		return void1;
	}

}
