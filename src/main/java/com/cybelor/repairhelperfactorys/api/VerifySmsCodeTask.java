/*
 * Checks an SMS verification code with the server in the background. The type, phone number and
 * code held from construction are sent as one JSON body under the session head through
 * RequestClient, with a VerifySmsCodeParser bound to this task handling the response; the only
 * failure signal this class raises itself is the onError call for a RequestException.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验短信验证码
 */
class VerifySmsCodeTask extends BackgroundTask<Void, Void, Void> {
	private final int type;
	/**
	 * 待验证的手机号
	 */
	private final String phone;
	/**
	 * 待验证的验证码
	 */
	private final String smsCode;

	private final UserSession session;

	final CommonApi owner;

	VerifySmsCodeTask(CommonApi owner,
			AsyncLoadTask<Void, Void, Void> listener, int type,
			String phone, String smsCode, UserSession session) {
		super(listener);
		this.owner = owner;
		this.type = type;
		this.phone = phone;
		this.smsCode = smsCode;
		this.session = session;
	}

	/**
	 * Sends Type, Phone and SMSCode together and always returns null. The parser discards the
	 * response body, so nothing about the result comes back through this method.
	 */
	protected Void verifySmsCode(Void... params) {
		try {
			JSONObject data = new JSONObject();
			VerifySmsCodeParser parser = new VerifySmsCodeParser(this);
			try {
				data.put("Type", type);
				data.put("Phone", phone);
				data.put("SMSCode", smsCode);
			} catch (JSONException e) {
				// A failed put is printed and the request is still sent with the keys added before
				// it, so a body missing SMSCode would go out without any error here.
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
		return verifySmsCode(params);
	}
}
