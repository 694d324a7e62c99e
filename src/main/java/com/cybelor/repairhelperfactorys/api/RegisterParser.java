/*
 * Parser for registration. parse forwards to parseUserInfo, which maps the whole response body to
 * a ServiceUserInfo through JsonMapper.parseObject. RegisterTask returns that object to its
 * handler as the registration result.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONObject;

class RegisterParser extends ResultParser {
	final RegisterTask task;

	RegisterParser(RegisterTask task) {
		this.task = task;
	}

	/**
	 * Maps the whole response body, not a nested key. The cast requires a JSONObject; any other
	 * type throws ClassCastException.
	 */
	public ServiceUserInfo parseUserInfo(Object rspData) {
		return JsonMapper.parseObject(ServiceUserInfo.class, (JSONObject) rspData);
	}

	@Override
	public Object parse(Object rspData) {
		return parseUserInfo(rspData);
	}

}
