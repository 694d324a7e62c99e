/*
 * Response parser for PushTokenTask that discards the body and always returns null. Success is
 * signalled only by the absence of a RequestException.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class PushTokenParser extends ResultParser {

	final PushTokenTask task;

	PushTokenParser(PushTokenTask task) {
		this.task = task;
	}

	@Override
	public Object parse(Object body) {
		return parseResult(body);
	}

	public Void parseResult(Object ret) {
		return null;
	}

}
