/*
 * Reads the ProfileUrl field from the photo upload reply for PhotoUploadTask.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.util.JsonUtils;

import org.json.JSONObject;

class PhotoUrlResultParser extends ResultParser {
	final PhotoUploadTask task;
	PhotoUrlResultParser(PhotoUploadTask task) {
		this.task = task;
	}

	@Override
	public Object parse(Object result) {
		return parsePhotoUrl(result);
	}

	public String parsePhotoUrl(Object result) {
		// Passes an empty string as the fallback to JsonUtils.getString; the result must be a
		// JSONObject or the cast fails.
		return JsonUtils.getString((JSONObject)result, "ProfileUrl", "");
	}

}
