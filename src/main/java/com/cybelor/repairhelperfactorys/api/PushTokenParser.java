package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class PushTokenParser extends ResultParser {

	final PushTokenTask task;

	PushTokenParser(PushTokenTask t) {
		task = t;
	}

	@Override
	public Object parse(Object arg0) {
		return parseResult(arg0);
	}

	/**
	 * Ignores the response; the upload yields no data.
	 */
	public Void parseResult(Object ret) {
		return null;
	}

}
