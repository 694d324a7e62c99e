/*
 * Reads a response payload into a list of RepaireProject by taking the array under the key
 * "RepaireProjectList", spelled exactly so, through JsonMapper. LoadRepairProjectsTask passes this
 * parser to RequestClient.sendRequest.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.RepaireProject;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;

/**
 * 解析维修项目
 */
class RepairProjectListParser extends ResultParser<List<RepaireProject>> {
    RepairProjectListParser(LoadRepairProjectsTask loadRepairProjectsTask) {
    }

    /**
     * The untyped entry point only forwards to parseRepairProjects, so its Object result is that
     * typed list.
     */
    @Override
    public Object parse(Object serializedObject) {
        return parseRepairProjects(serializedObject);
    }

    public List<RepaireProject> parseRepairProjects(Object serializedObject) {
        return JsonMapper.parseList(RepaireProject.class, "RepaireProjectList", serializedObject);
    }
}
