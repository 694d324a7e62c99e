/*
 * Background request that fetches one engineer's details. It puts the engineer pid into a data
 * object, wraps that object with the session header through RequestEnvelope, and sends it over the
 * handler's connection. It returns whatever EngineerInfoParser produced from the response.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.EngineerUserInfo_V2;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class EngineerInfoTask extends BackgroundTask {

	final RequirementRepository owner;

	private final String pid;
	private final UserSession session;

	EngineerInfoTask(RequirementRepository repository, AsyncLoadTask handler,
			String pid, UserSession session) {
		super(handler);

		owner = repository;

		this.pid = pid;
		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs the varargs array to be a Void[] at runtime; any other array type throws
		// ClassCastException.
		return fetchEngineerInfo((Void[]) params);
	}

	protected EngineerUserInfo_V2 fetchEngineerInfo(Void... params) {
		EngineerUserInfo_V2 statu = null;
		try {
			EngineerInfoParser handler = new EngineerInfoParser(this);
			JSONObject data = new JSONObject();
			try {
				// A JSONException here is only printed, so the request would still go out without
				// EngineerPid.
				data.put("EngineerPid", pid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject request = RequestEnvelope.wrapRequest(
					session.getHead(), data);
			statu = loadTask.getConnection().sendRequest(request, handler);
		} catch (RequestException ex) {
			this.onError(ex, 1);
		}

		return statu;
	}

}
