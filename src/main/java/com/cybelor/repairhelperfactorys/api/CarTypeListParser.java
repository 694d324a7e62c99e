/*
 * Reads a response payload into a list of CarTypeInfo by taking the array under the "CarTypeInfos"
 * key through JsonMapper. LoadCarTypesTask passes this parser to RequestClient.sendRequest with
 * its brand-filtered request.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.CarTypeInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;

/**
 * 解析车辆类型列表
 */
class CarTypeListParser extends ResultParser<List<CarTypeInfo>> {
    CarTypeListParser(LoadCarTypesTask loadCarTypesTask) {
    }

    /**
     * The untyped entry point just forwards to parseCarTypes, so its Object result is that typed
     * list.
     */
    @Override
    public Object parse(Object serializedObject) {
        return parseCarTypes(serializedObject);
    }

    public List<CarTypeInfo> parseCarTypes(Object serializedObject) {
        return JsonMapper.parseList(CarTypeInfo.class, "CarTypeInfos", serializedObject);
    }
}
