package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class VerifySmsCodeCallback extends ResultParser {
	final VerifySmsCodeTask task;

	VerifySmsCodeCallback(VerifySmsCodeTask task) {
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
