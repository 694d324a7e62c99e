/*
 * Turns a response body into an EngineerUserInfo_V2 by reading its EngineerUserInfo object and
 * mapping it with JsonMapper. EngineerInfoTask creates one of these per request and hands it to
 * the connection.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.EngineerUserInfo_V2;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

class EngineerInfoParser extends ResultParser {

	final EngineerInfoTask task;

	EngineerInfoParser(EngineerInfoTask task) {
		this.task = task;
	}

	@Override
	public Object parse(Object body) {
		return parseEngineerInfo(body);
	}

	public EngineerUserInfo_V2 parseEngineerInfo(Object json) {
		EngineerUserInfo_V2 info = null;
		try {
			// The body must be a JSONObject or the cast throws. If the EngineerUserInfo key is
			// absent or is not an object, the JSONException is printed and null is returned.
			info = JsonMapper.parseObject(EngineerUserInfo_V2.class,
					((JSONObject) json).getJSONObject("EngineerUserInfo"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

}
