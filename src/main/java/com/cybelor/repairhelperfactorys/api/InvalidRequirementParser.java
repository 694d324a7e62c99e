/*
 * Parser for the invalid-requirement request. parse returns the response's integer "Status", with
 * -1 standing for a value that cannot be read. InvalidRequirementTask stores that value in its
 * status field. A JSONException is only logged.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class InvalidRequirementParser extends ResultParser {
	final InvalidRequirementTask task;

	InvalidRequirementParser(InvalidRequirementTask task) {
		this.task = task;
	}

	@Override
	public Object parse(Object body) {
		return parseStatus(body);
	}

	/**
	 * Needs a JSONObject. A missing or non-integer "Status" gives -1, while another response type
	 * throws ClassCastException.
	 */
	public Integer parseStatus(Object json) {
		Integer status = -1;
		try {
			status = ((JSONObject) json).getInt("Status") ;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}

}
