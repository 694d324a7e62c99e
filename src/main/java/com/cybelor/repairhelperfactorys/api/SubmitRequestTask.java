package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONObject;

/**
 * 以空的请求数据发送请求
 */
class SubmitRequestTask extends BackgroundTask<Void, Void, Void> {

	private final UserSession endpoint;
	final CommonApi owner;

	SubmitRequestTask(CommonApi owner, AsyncLoadTask<Void, Void, Void> listener,
			UserSession endpoint) {
		super(listener);
		this.owner = owner;
		this.endpoint = endpoint;
	}

	/**
	 * Always returns null; a RequestException is passed to handleException and is not rethrown.
	 */
	protected Void submitRequest(Void... params) {
		try {
			SubmitRequestCallback callback = new SubmitRequestCallback(this);
			// An empty JSON object is sent rather than null, unlike the bank account tasks, which
			// pass null as request data.
			JSONObject data = new JSONObject();
			RequestClient
					.getInstance()
					.sendRequest(RequestEnvelope.wrapRequest(endpoint.getHead(), data),
							callback);
		} catch (RequestException e) {
			handleException(e, 1);
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return submitRequest(params);
	}
}
