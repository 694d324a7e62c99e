package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

class RequirementScoreParser extends ResultParser {

	final RequirementScoreTask task;

	RequirementScoreParser(RequirementScoreTask t) {
		task = t;
	}

	@Override
	public Object parse(Object arg0) {
		return parseResult(arg0);
	}

	/**
	 * Ignores the response; the score call yields no data.
	 */
	public Void parseResult(Object ret) {
		return null;
	}

}
