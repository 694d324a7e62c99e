/*
 * Parser for the profile update. parse forwards to parseUserInfo, which maps the whole response
 * body to a ServiceUserInfo with JsonMapper.parseObject. ModifyProfileTask returns that object
 * directly, so the caller gets the profile as the server returned it.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONObject;

/**
 * 重新提交用户信息回调解析
 */
class ModifyProfileParser extends ResultParser {
	final ModifyProfileTask task;

	ModifyProfileParser(ModifyProfileTask task) {
		this.task = task;
	}

	/**
	 * Maps the whole response body to ServiceUserInfo. The cast requires a JSONObject; any other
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
