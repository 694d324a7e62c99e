/*
 * Reads a response payload into a list of CarBrandInfo by taking the array under the "BrandInfos"
 * key through JsonMapper. LoadCarBrandsTask passes this parser to RequestClient.sendRequest
 * together with its request.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.CarBrandInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;

/**
 * 解析车辆品牌列表
 */
class CarBrandListParser extends ResultParser<List<CarBrandInfo>> {
    CarBrandListParser(LoadCarBrandsTask loadCarBrandsTask) {
    }

    /**
     * The untyped entry point just forwards to parseCarBrands, so the Object it returns is that
     * typed list.
     */
    @Override
    public Object parse(Object serializedObject) {
        return parseCarBrands(serializedObject);
    }

    public List<CarBrandInfo> parseCarBrands(Object serializedObject) {
        return JsonMapper.parseList(CarBrandInfo.class, "BrandInfos", serializedObject);
    }
}
