/*
 * Reads "Count" from an unread-count reply for UnreadCountTask. parse hands the body to
 * parseCount, which returns -1 when the count can't be read.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadCountParser extends ResultParser<Integer> {

    /**
     * The task argument is not kept, because parsing needs nothing from it.
     */
    UnreadCountParser(UnreadCountTask accountStatusTask) {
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
            // Only the stack trace is printed, and the caller sees the -1 default.
            e.printStackTrace();
        }
        return count;
    }

}
