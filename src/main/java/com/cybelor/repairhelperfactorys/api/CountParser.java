package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class CountParser extends ResultParser<Integer> {

    CountParser(AccountStatusTask accountStatusTask) {
    }

    @Override
    public Object parse(Object serializedObject) {
        return parseCount(serializedObject);
    }

    public Integer parseCount(Object serializedObject) {
        // The response must be a JSONObject; any other type throws ClassCastException here.
        JSONObject jsonObject = (JSONObject) serializedObject;
        // -1 is returned when "Count" is missing or not numeric.
        Integer count = -1;
        try {
            count = Integer.valueOf(jsonObject.getInt("Count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return count;
    }

}
