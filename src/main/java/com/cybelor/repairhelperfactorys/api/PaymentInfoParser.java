/*
 * Maps the reply to a plain requirement payment into one PaymentInfo through
 * JsonMapper.parseObject. RequirementPaymentTask creates it and passes it to
 * RequestClient.sendRequest.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.PaymentInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONObject;

/**
 * 付款信息解析类
 */
class PaymentInfoParser extends ResultParser<PaymentInfo> {

    PaymentInfoParser(RequirementPaymentTask requirementPaymentTask) {

    }

    @Override
    public Object parse(Object serializedObject) {
        return parsePayment(serializedObject);
    }

    public PaymentInfo parsePayment(Object serializedObject) {
        // The cast requires a JSONObject payload; any other type throws ClassCastException here,
        // before JsonMapper runs.
        return JsonMapper.parseObject(PaymentInfo.class, (JSONObject) serializedObject);
    }
}
