package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

/**
 * Response parser for RequirementScoreTask that ignores the body and returns null. Only the
 * absence of a RequestException indicates success.
 */
class RequirementScoreParser extends ResultParser {

	final RequirementScoreTask task;

	RequirementScoreParser(RequirementScoreTask task) {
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
