/*
 * Background task that publishes a requirement for RequirementRepository. publishRequirement
 * serializes the requirement field with JsonMapper under "Requirement", wraps it with the session
 * head, and sends it over the connection of its AsyncLoadTask. PublishRequirementParser reads the
 * reply's "InfoList" into the returned list. A RequestException is routed to onError with code 1,
 * and the task then returns null.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.RequirementInfoDetail_V2;
import com.cybelor.repairhelperfactorys.request.UserSession;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one requirement and returns the detail list the parser reads from the response's
 * "InfoList" key.
 */
class PublishRequirementTask extends BackgroundTask {

	final RequirementRepository owner;

	private final RequirementInfoDetail_V2 requirement;
	private final UserSession session;

	PublishRequirementTask(RequirementRepository repository, AsyncLoadTask handler,
			RequirementInfoDetail_V2 requirement, UserSession session) {
		super(handler);

		owner = repository;

		this.requirement = requirement;
		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs params to be a Void[] at runtime, as execute(new Void[0]) gives. Any
		// other array type throws ClassCastException.
		return publishRequirement((Void[]) params);
	}

	protected List<RequirementInfoDetail_V2> publishRequirement(Void... params) {
		// This local shadows the field, so the body below reads the field through
		// this.requirement. The result stays null if the request fails.
		List<RequirementInfoDetail_V2> requirement = null;
		try {
			PublishRequirementParser handler = new PublishRequirementParser(this);
			// The body carries only "Requirement". Everything else comes from session.getHead(),
			// which wrapRequest places beside this body.
			JSONObject data = new JSONObject();
			// A JSONException is only logged, and the request still goes out without
			// "Requirement".
			try {
				data.put("Requirement", JsonMapper.toJson(this.requirement));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject request = RequestEnvelope.wrapRequest(
					session.getHead(), data);
			requirement = loadTask.getConnection().sendRequest(request, handler);
		} catch (RequestException ex) {
			this.onError(ex, 1);
		}
		return requirement;
	}

}
