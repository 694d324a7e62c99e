package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.entity.PackageHead;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestEnvelope {
	public static JSONObject wrapRequest(PackageHead head, JSONObject body) {
		JSONObject result = new JSONObject();
		try {
			result.put("Head", head.getJsonObject());
			result.put("Body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
