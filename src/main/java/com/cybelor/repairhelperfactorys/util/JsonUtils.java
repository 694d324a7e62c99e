/*
 * Null-tolerant lookups on a JSONObject that return null or a default instead of throwing.
 */
package com.cybelor.repairhelperfactorys.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

	/** The object under key, or null when it is missing or not an object. */
	public static JSONObject getJsonObject(JSONObject json, String key) {
		return json.optJSONObject(key);
	}

	/** The array under key, or null when it is missing or not an array. */
	public static JSONArray getJsonArray(JSONObject json, String key) {
		return json.optJSONArray(key);
	}

	public static String getString(JSONObject json, String key, String defaultValue) {
		// isNull is true both for a missing key and for JSON null, so either gives defaultValue.
		// Other values come back as their text, so 5 gives "5".
		return json.isNull(key) ? defaultValue : json.optString(key, defaultValue);
	}
}
