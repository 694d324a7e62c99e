/*
 * Parser for the confirm-engineer request. It pulls the integer "Status" from the response body
 * and returns -1 when that key is missing or cannot be read as an int. ConfirmEngineerTask passes
 * that value on as its result.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmEngineerParser extends ResultParser {

	final ConfirmEngineerTask task;

	ConfirmEngineerParser(ConfirmEngineerTask task) {
		this.task = task;
	}

	@Override
	public Object parse(Object body) {
		return parseStatus(body);
	}

	/**
	 * Needs a JSONObject. Any other type throws ClassCastException, which the catch below does not
	 * cover.
	 */
	public Integer parseStatus(Object json) {
		Integer status = -1;
		try {
			status = ((JSONObject) json).getInt("Status");
		} catch (JSONException e) {
			// a missing status keeps -1
		}
		return status;
	}

}
