package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class SendSmsCodeCallback extends ResultParser {
	final SendSmsCodeTask task;

	SendSmsCodeCallback(SendSmsCodeTask task) {
		this.task = task;
	}

	/**
	 * Any response data is discarded, so convert always yields null.
	 */
	public Void parseResponse(Object rspData) {
		return null;
	}

	@Override
	public Object convert(Object rspData) {
		return parseResponse(rspData);
	}

}
