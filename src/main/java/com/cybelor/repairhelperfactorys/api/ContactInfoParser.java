/*
 * Turns a response payload into a ContactInfo: it casts the payload to a JSONObject, takes its
 * "ContactInfo" member and maps that with JsonMapper. ContactInfoTask creates one per request and
 * passes it to RequestClient.sendRequest.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.ContactInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;
import com.cybelor.repairhelperfactorys.util.JsonUtils;

import org.json.JSONObject;

/**
 * 联系方式Parser
 */
class ContactInfoParser extends ResultParser<ContactInfo> {

    final ContactInfoTask task;

    ContactInfoParser(ContactInfoTask task) {
        this.task = task;
    }

    @Override
    public ContactInfo parse(Object data) {
        return parseContactInfo(data);
    }

    public ContactInfo parseContactInfo(Object data) {
        // data must be a JSONObject, or the cast throws ClassCastException.
        return JsonMapper.parseObject(ContactInfo.class,
         JsonUtils.getJsonObject((JSONObject) data, "ContactInfo"));
    }

}
