/*
 * Result parser for the delete-bank-account request. It keeps its task and returns nothing from
 * the response body.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class DeleteBankAccountParser extends ResultParser {
	final DeleteBankAccountTask task;

	DeleteBankAccountParser(DeleteBankAccountTask task) {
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
