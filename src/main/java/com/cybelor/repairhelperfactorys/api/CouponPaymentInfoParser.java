/*
 * Maps the reply to a coupon payment into one PaymentInfo through JsonMapper.parseObject.
 * CouponPaymentTask creates it and hands it to RequestClient.sendRequest with the payment request.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.PaymentInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONObject;

/**
 * 优惠劵支付信息解析
 */
class CouponPaymentInfoParser extends ResultParser<PaymentInfo> {

    CouponPaymentInfoParser(CouponPaymentTask couponPayment) {

    }

    @Override
    public Object parse(Object serializedObject) {
        return parseCouponPayment(serializedObject);
    }

    public PaymentInfo parseCouponPayment(Object serializedObject) {
        // Because of the cast, the payload must be a JSONObject; any other type throws
        // ClassCastException here, before JsonMapper runs.
        return JsonMapper.parseObject(PaymentInfo.class, (JSONObject) serializedObject);
    }
}
