/*
 * Maps the login reply to a ServiceUserInfo with JsonMapper; LoginTask makes one per request for
 * RequestClient.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONObject;

class LoginResultParser extends ResultParser {
	final LoginTask task;
	LoginResultParser(LoginTask task) {
		this.task = task;
	}

	@Override
	public Object parse(Object result) {
		return parseUserInfo(result);
	}

	/**
	 * The result must be a JSONObject, or the cast throws ClassCastException.
	 */
	public ServiceUserInfo parseUserInfo(Object result) {
			return JsonMapper.parseObject(
					ServiceUserInfo.class, (JSONObject) result);
	}

}
