/*
 * Parser for the bank-account fetch. parse forwards to parseBankAccount, which maps the object
 * nested under "BankAccountInfo" to BankAccountInfo_V2 with JsonMapper. The task receives null
 * when that key is absent. The cast to JSONObject throws ClassCastException for any other body
 * type.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.BankAccountInfo_V2;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取服务用户的银行账户信息回调解析
 */
class FetchBankAccountParser extends ResultParser {
	final FetchBankAccountTask task;

	FetchBankAccountParser(FetchBankAccountTask task) {
		this.task = task;
	}

	/**
	 * Reads the nested "BankAccountInfo" object. If the key is missing or is not an object,
	 * getJSONObject throws JSONException and null is returned.
	 */
	public BankAccountInfo_V2 parseBankAccount(Object rspData) {
		try {
			return JsonMapper.parseObject(BankAccountInfo_V2.class,
					((JSONObject) rspData).getJSONObject("BankAccountInfo"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object parse(Object rspData) {
		return parseBankAccount(rspData);
	}

}
