/*
 * Logout reply parser that ignores the response and always yields null, since LogoutTask has no
 * result value.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class LogoutResultParser extends ResultParser {
	final LogoutTask task;
	LogoutResultParser(LogoutTask task) {
		this.task = task;
	}

	@Override
	public Object parse(Object result) {
		return parseLogout(result);
	}

	public Void parseLogout(Object result) {
		return null;
	}

}
