package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class RequirementCloseParser extends ResultParser {

	final RequirementCloseTask task;

	RequirementCloseParser(RequirementCloseTask t) {
		task = t;
	}

	@Override
	public Object parse(Object arg0) {
		return parseResult(arg0);
	}

	/**
	 * Ignores the response; closing yields no data.
	 */
	public Void parseResult(Object ret) {
		return null;
	}

}
