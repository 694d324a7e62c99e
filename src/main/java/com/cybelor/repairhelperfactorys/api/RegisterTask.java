/*
 * Background task that registers a service user for CommonApi. register puts the JsonMapper form
 * of userInfo under "UserInfo" and the SMS code under "SMSCode", wraps them with the session head,
 * and sends them through the RequestClient of the running task. RegisterParser maps the reply to a
 * ServiceUserInfo. The body has the same keys as ModifyProfileTask's, so a key renamed here is not
 * renamed there.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交服务用户的个人信息
 */
class RegisterTask extends BackgroundTask<Void, Void, ServiceUserInfo> {
	/**
	 * 服务用户的个人信息
	 */
	private final ServiceUserInfo userInfo;

	private final String smsCode;

	private final UserSession session;

	final CommonApi owner;

	RegisterTask(CommonApi owner,
			AsyncLoadTask<Void, Void, ServiceUserInfo> handler,
			ServiceUserInfo userInfo, String smsCode, UserSession session) {
		super(handler);
		this.owner = owner;
		this.userInfo = userInfo;
		this.smsCode = smsCode;
		this.session = session;
	}

	/**
	 * Returns the ServiceUserInfo parsed from the response, or null when sending fails with a
	 * RequestException.
	 */
	protected ServiceUserInfo register(Void... params) {
		// Stays null if sendRequest throws, and that null is what the caller receives.
		ServiceUserInfo info = null;
		try {
			JSONObject json = new JSONObject();
			try {
				// The user info is serialized by JsonMapper into a nested value under "UserInfo";
				// "SMSCode" goes beside it, so both travel in one request.
				json.put("UserInfo", JsonMapper.toJson(userInfo));
				// A null smsCode drops the "SMSCode" key, as org.json's put removes a key given
				// null.
				json.put("SMSCode", smsCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The parser is built after the body. The order does not matter, since the parser only
			// keeps a reference to this task.
			RegisterParser parser = new RegisterParser(this);
			info = RequestClient.getInstance().sendRequest(
					RequestEnvelope.wrapRequest(session.getHead(), json),
					parser);
		} catch (RequestException e) {
			onError(e, 1);
		}
		return info;
	}

	@Override
	protected ServiceUserInfo doInBackground(Void... params) {
		return register(params);
	}
}
