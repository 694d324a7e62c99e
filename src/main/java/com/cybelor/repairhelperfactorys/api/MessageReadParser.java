/*
 * Response parser for MessageReadTask that ignores the body and always yields null. Only the
 * absence of a RequestException marks the call as successful.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class MessageReadParser extends ResultParser {
	final MessageReadTask task;

	MessageReadParser(MessageReadTask task) {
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
