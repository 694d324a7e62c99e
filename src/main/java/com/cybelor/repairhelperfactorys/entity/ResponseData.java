/*
 * Splits a JSON reply into a header object and a content part that may be an object or an array;
 * call loadFromString first, then read both parts through the getters.
 */
package com.cybelor.repairhelperfactorys.entity;

import com.cybelor.repairhelperfactorys.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseData {

	public static final String PROPERTY_KEY_HEADER = "Head";
	public static final String PROPERTY_KEY_CONTENT = "Body";

	private Object mHeader;
	private Object mContent;

	public ResponseData() {

	}

	/**
	 * Body is tried as an object first and as an array only when that gives null, so getContent
	 * callers must check its type. Malformed JSON only prints a stack trace and leaves both fields
	 * as they were.
	 */
	public void loadFromString(String jsonString) {
		try {
			JSONObject result = new JSONObject(jsonString);
			mHeader = JsonUtils.getJsonObject(result, PROPERTY_KEY_HEADER);
			mContent = JsonUtils.getJsonObject(result, PROPERTY_KEY_CONTENT);
			if (mContent == null) {
				mContent = JsonUtils.getJsonArray(result, PROPERTY_KEY_CONTENT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public Object getHeader() {
		return mHeader;
	}

	public Object getContent() {
		return mContent;
	}
}
