package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

/**
 * 提交银行账户信息回调解析
 */
class SaveBankAccountCallback extends ResultParser {
	final SaveBankAccountTask task;

	SaveBankAccountCallback(SaveBankAccountTask task) {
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
