/*
 * Parser for publishing a requirement. parse forwards to parseDetail, which maps the "InfoList"
 * array of the response body to RequirementInfoDetail_V2 objects with JsonMapper.parseList.
 * PublishRequirementTask returns that list as its result.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.RequirementInfoDetail_V2;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;

class PublishRequirementParser extends ResultParser {
	final PublishRequirementTask task;

	PublishRequirementParser(PublishRequirementTask task) {
		this.task = task;
	}

	@Override
	public Object parse(Object body) {
		return parseDetail(body);
	}

	/**
	 * Reads the list under the "InfoList" key. A missing key is left to JsonMapper.parseList.
	 */
	public List<RequirementInfoDetail_V2> parseDetail(Object obj) {
		List<RequirementInfoDetail_V2> requirement = JsonMapper.parseList(
				RequirementInfoDetail_V2.class, "InfoList", obj);
		return requirement;
	}
}
