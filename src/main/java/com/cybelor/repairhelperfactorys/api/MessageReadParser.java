package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class MessageReadParser extends ResultParser {
	final MessageReadTask task;

	MessageReadParser(MessageReadTask t) {
		task = t;
	}

	@Override
	public Object parse(Object arg0) {
		return parseResult(arg0);
	}

	/**
	 * Ignores the response; marking messages read yields no data.
	 */
	public Void parseResult(Object ret) {
		return null;
	}

}
