/*
 * Reads a response payload into a list of RegionInfo by taking the array under the "Regions" key
 * through JsonMapper. LoadRegionsTask passes this parser to RequestClient.sendRequest with its
 * request.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.RegionInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;

/**
 * 解析区域列表
 */
class RegionListParser extends ResultParser<List<RegionInfo>> {
    RegionListParser(LoadRegionsTask loadRegionsTask) {
    }

    /**
     * The untyped entry point only forwards to parseRegions, so its Object result is that typed
     * list.
     */
    @Override
    public Object parse(Object serializedObject) {
        return parseRegions(serializedObject);
    }

    public List<RegionInfo> parseRegions(Object serializedObject) {
        return JsonMapper.parseList(RegionInfo.class, "Regions", serializedObject);
    }
}
