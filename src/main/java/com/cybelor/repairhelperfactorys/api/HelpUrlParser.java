/*
 * Reads the "HelpUrl" string from a response payload after casting it to a JSONObject. HelpUrlTask
 * creates one per request and gets the string back through RequestClient.sendRequest.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助链接Parser
 */
class HelpUrlParser extends ResultParser<String> {

    final HelpUrlTask task;

    HelpUrlParser(HelpUrlTask task) {
        this.task = task;
    }

    @Override
    public String parse(Object data) {
        return parseHelpUrl(data);
    }

    public String parseHelpUrl(Object data) {
        String helpUrl = null;
        try {
            JSONObject object = (JSONObject) data;
            helpUrl = object.getString("HelpUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return helpUrl;
    }

}
