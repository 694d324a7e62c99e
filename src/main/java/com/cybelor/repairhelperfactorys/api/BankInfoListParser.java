/*
 * Parser used by LoadBanksTask. It turns the response body into a list of BankInfo through
 * JsonMapper.parseList, reading the "BankInfos" array. parse forwards to parseBankInfoList, so the
 * task receives a List<BankInfo> typed as Object.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.BankInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;

class BankInfoListParser extends ResultParser {
	final LoadBanksTask task;

	BankInfoListParser(LoadBanksTask task) {
		this.task = task;
	}

	/**
	 * Reads the array under the "BankInfos" key into BankInfo objects; renaming the key changes
	 * which field is read.
	 */
	public List<BankInfo> parseBankInfoList(Object rspData) {
		return JsonMapper.parseList(BankInfo.class, "BankInfos", rspData);
	}

	@Override
	public Object parse(Object rspData) {
		return parseBankInfoList(rspData);
	}

}
