/*
 * Reply parser for saving bank account details. parse hands the body to parseResponse and returns
 * its null, so a caller learns only whether the request failed.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

/**
 * 提交银行账户信息回调解析
 */
class SaveBankAccountParser extends ResultParser {
	final SaveBankAccountTask task;

	SaveBankAccountParser(SaveBankAccountTask task) {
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
