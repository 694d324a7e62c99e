/*
 * Result parser for the first-open request. It keeps a reference to its task and ignores the
 * response body entirely.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class AppFirstOpenParser extends ResultParser {
	final AppFirstOpenTask task;

	AppFirstOpenParser(AppFirstOpenTask task) {
		this.task = task;
	}

	/**
	 * Response data is discarded, so parse always yields null here.
	 */
	public Void parseResponse(Object rspData) {
		return null;
	}

	@Override
	public Object parse(Object rspData) {
		return parseResponse(rspData);
	}

}
