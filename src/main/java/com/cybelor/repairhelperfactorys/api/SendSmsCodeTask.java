package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送手机验证码
 */
class SendSmsCodeTask extends BackgroundTask<Void, Void, Void> {

	/**
	 * 待验证的手机号
	 */
	private final String phone;

	/**
	 * Sent unchanged as the "Type" field; no range is checked here.
	 */
	private final int type;
	private final UserSession session;
	final CommonApi owner;

	SendSmsCodeTask(CommonApi owner, AsyncLoadTask<Void, Void, Void> listener,
			String phone, int type, UserSession session) {
		super(listener);
		this.owner = owner;
		this.phone = phone;
		this.type = type;
		this.session = session;
	}

	/**
	 * Builds a body with Phone and Type and sends it under the session head. It always returns
	 * null; a RequestException is passed to onError and is not rethrown.
	 */
	protected Void sendSmsCode(Void... params) {
		try {
			SendSmsCodeParser parser = new SendSmsCodeParser(this);
			JSONObject data = new JSONObject();
			try {
				data.put("Phone", phone);
				data.put("Type", type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestClient
					.getInstance()
					.sendRequest(RequestEnvelope.wrapRequest(session.getHead(), data),
							parser);
		} catch (RequestException e) {
			onError(e, 1);
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return sendSmsCode(params);
	}
}
