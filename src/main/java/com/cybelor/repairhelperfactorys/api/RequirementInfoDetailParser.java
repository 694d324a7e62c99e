/*
 * Turns a requirement detail reply into a RequirementInfoDetail_V2. parse hands the body to
 * parseRequirementDetail. That method takes the nested "RequirementInfoDetail" object and maps it
 * with JsonMapper.parseObject. Any JSONException is printed and null is returned, so callers must
 * handle a null detail.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.RequirementInfoDetail_V2;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维修需求详情Parser
 */
class RequirementInfoDetailParser extends ResultParser<RequirementInfoDetail_V2> {

    /**
     * Kept from construction; parsing does not read it.
     */
    final LoadRequirementDetailTask task;

    RequirementInfoDetailParser(LoadRequirementDetailTask task) {
        this.task = task;
    }

    @Override
    public RequirementInfoDetail_V2 parse(Object data) {
        return parseRequirementDetail(data);
    }

    public RequirementInfoDetail_V2 parseRequirementDetail(Object data) {
        RequirementInfoDetail_V2 requrement = null;
        try {
        	// data must be a JSONObject holding a RequirementInfoDetail object. If the key is
        	// missing or is not an object, getJSONObject throws and null is returned.
        	requrement = JsonMapper.parseObject(RequirementInfoDetail_V2.class,((JSONObject) data).getJSONObject("RequirementInfoDetail"));
        } catch (JSONException e) {
            // Only JSONException is caught, so a body that is not a JSONObject throws
            // ClassCastException out of parse.
            e.printStackTrace();
        }
        return requrement;
    }

}
