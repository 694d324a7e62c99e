/*
 * Maps a response body to a list of RequirementInfo through JsonMapper.parseList on behalf of
 * RequirementListTask. The body is passed on unchanged, so the response must have whatever shape
 * parseList accepts.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;

class RequirementListParser extends ResultParser {
	final RequirementListTask owner;

	RequirementListParser(RequirementListTask task) {
		owner = task;
	}

	@Override
	public Object parse(Object body) {
		return parseRequirements(body);
	}

	public List<RequirementInfo> parseRequirements(Object obj) {
		List<RequirementInfo> requirements = JsonMapper
				.parseList(RequirementInfo.class, obj);
		return requirements;
	}
}
