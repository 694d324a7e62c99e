/*
 * Builds the JSON object each request sends, with the session head's JSON under Head and the
 * request body under Body.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.entity.PackageHead;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestEnvelope extends JSONObject {
	public static RequestEnvelope wrapRequest(PackageHead head, Object body) {
		RequestEnvelope result = new RequestEnvelope();
		try {
			result.put("Head", head.getJsonObject());
			// A null body leaves Body out rather than storing JSON null, as org.json does for put
			// with null.
			result.put("Body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
