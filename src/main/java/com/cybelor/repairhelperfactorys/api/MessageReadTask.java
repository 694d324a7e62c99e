/*
 * Background request that sends a list of strings to the server. Each item is copied into a JSON
 * array under Messages, and the payload is wrapped with the session header. It is then sent
 * through the handler's connection with MessageReadParser, and the task always returns null.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageReadTask extends BackgroundTask {

	final RequirementRepository owner;

	private final List messages;
	private final UserSession session;

	MessageReadTask(RequirementRepository repository, AsyncLoadTask handler,
			List messages, UserSession session) {
		super(handler);

		owner = repository;

		this.messages = messages;
		this.session = session;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return markMessagesRead((Void[]) params);
	}

	protected Void markMessagesRead(Void... params) {
		try {
			MessageReadParser handler = new MessageReadParser(this);
			JSONObject data = new JSONObject();
			JSONArray array = new JSONArray();
			// Each element is cast to String, so a non-String item throws ClassCastException. An
			// empty list sends an empty array.
			for (Object item : messages) {
				array.put((String) item);
			}
			try {
				data.put("Messages", array);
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
