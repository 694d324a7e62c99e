/*
 * Pulls the nested ServiceUserInfo object out of the service-info reply and maps it to a
 * ServiceUserInfo with JsonMapper, for ServiceInfoTask.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceInfoResultParser extends ResultParser {
	final ServiceInfoTask task;
	ServiceInfoResultParser(ServiceInfoTask task) {
		this.task = task;
	}

	@Override
	public Object parse(Object result) {
		return parseServiceInfo(result);
	}

	public ServiceUserInfo parseServiceInfo(Object result) {
		ServiceUserInfo serviceUserInfo = null;
		// If the reply has no ServiceUserInfo object, getJSONObject throws JSONException, which is
		// only printed, and null is returned.
		try {
			serviceUserInfo = JsonMapper.parseObject(ServiceUserInfo.class,
					((JSONObject) result).getJSONObject("ServiceUserInfo"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return serviceUserInfo;
	}

}
