package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class ChangePasswordCallback extends ResultParser {
	final ChangePasswordTask task;

	ChangePasswordCallback(ChangePasswordTask task) {
		this.task = task;
	}

	/**
	 * Response data is discarded, so convert always yields null here.
	 */
	public Void parseResponse(Object rspData) {
		return null;
	}

	@Override
	public Object convert(Object rspData) {
		return parseResponse(rspData);
	}

}
