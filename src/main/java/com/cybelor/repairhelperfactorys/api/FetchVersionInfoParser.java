/*
 * Parser for the version request. It maps the whole response body to one VersionInfo with
 * JsonMapper.parseObject, with no nested key. RequestClient.sendRequest returns that object, which
 * becomes FetchVersionInfoTask's result.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.VersionInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONObject;

class FetchVersionInfoParser extends
		ResultParser {
	final FetchVersionInfoTask task;

	FetchVersionInfoParser(FetchVersionInfoTask task) {
		this.task = task;
	}

	/**
	 * The whole response body is mapped to VersionInfo. It must be a JSONObject, or the cast
	 * throws ClassCastException.
	 */
	public VersionInfo parseVersionInfo(Object rspData) {
		return JsonMapper.parseObject(VersionInfo.class, (JSONObject) rspData);
	}


	@Override
	public Object parse(Object rspData) {
		return parseVersionInfo(rspData);
	}

}
