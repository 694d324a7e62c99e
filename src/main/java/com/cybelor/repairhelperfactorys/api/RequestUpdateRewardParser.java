/*
 * Parser for the reward update reply: parse hands the body to parseResult, which drops it and
 * returns null.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class RequestUpdateRewardParser extends ResultParser {

	/**
	 * Kept from construction and never read by either method.
	 */
	final RequestUpdateRewardTask task;

	RequestUpdateRewardParser(RequestUpdateRewardTask task) {
		this.task = task;
	}

	@Override
	public Object parse(Object body) {
		return parseResult(body);
	}

	/**
	 * Ignores the response; closing yields no data.
	 */
	public Void parseResult(Object ret) {
		return null;
	}

}
