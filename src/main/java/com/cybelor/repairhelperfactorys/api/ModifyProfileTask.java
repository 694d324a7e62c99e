/*
 * Background task that resubmits a service user's profile for CommonApi. It nests the JsonMapper
 * form of userInfo under "UserInfo" and adds the SMS code under "SMSCode". Both are wrapped with
 * the session head and sent through the running task's RequestClient. ModifyProfileParser maps the
 * reply to a ServiceUserInfo, which is passed to the listener. A RequestException goes to onError
 * with code 1, and the result is null.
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
 * 重新提交用户信息
 */
class ModifyProfileTask extends
		BackgroundTask<Void, Void, ServiceUserInfo> {

	private final ServiceUserInfo userInfo;
	private final String smsCode;

	private final UserSession session;

	final CommonApi owner;

	ModifyProfileTask(CommonApi owner,
			AsyncLoadTask<Void, Void, ServiceUserInfo> listener,
			ServiceUserInfo userInfo, String smsCode, UserSession session) {
		super(listener);
		this.owner = owner;
		this.userInfo = userInfo;
		this.smsCode = smsCode;
		this.session = session;
	}

	/**
	 * Builds the same body as RegisterTask, UserInfo plus SMSCode, but returns the parsed
	 * result straight from sendRequest. The final null is reached only after a RequestException
	 * has been handled.
	 */
	protected ServiceUserInfo modifyProfile(Void... params) {
		try {
			ModifyProfileParser parser = new ModifyProfileParser(
					this);
			JSONObject data = new JSONObject();
			try {
				// UserInfo is nested as the JSON value produced by JsonMapper, not flattened into
				// the body.
				data.put("UserInfo", JsonMapper.toJson(userInfo));
				// A null smsCode leaves "SMSCode" out of the body, since org.json's put removes a
				// key given null.
				data.put("SMSCode", smsCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return RequestClient.getInstance().sendRequest(
					RequestEnvelope.wrapRequest(session.getHead(), data),
					parser);
		} catch (RequestException e) {
			onError(e, 1);
		}
		return null;
	}

	@Override
	protected ServiceUserInfo doInBackground(Void... params) {
		return modifyProfile(params);
	}
}
