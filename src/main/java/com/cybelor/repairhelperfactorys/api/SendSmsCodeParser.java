/*
 * Reply parser for sending an SMS code. parse hands the body to parseResponse and returns its
 * result, and neither method reads the stored task.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class SendSmsCodeParser extends ResultParser {
	final SendSmsCodeTask task;

	SendSmsCodeParser(SendSmsCodeTask task) {
		this.task = task;
	}

	/**
	 * Any response data is discarded, so parse always yields null.
	 */
	public Void parseResponse(Object rspData) {
		return null;
	}

	@Override
	public Object parse(Object rspData) {
		return parseResponse(rspData);
	}

}
