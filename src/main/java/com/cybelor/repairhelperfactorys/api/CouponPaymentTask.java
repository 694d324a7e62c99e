/*
 * Pays a requirement with a coupon in the background and yields the server's PaymentInfo.
 * PaymentManager.payRequirementWithCoupon sets the PayOnlineV2Url on the AsyncLoadTask, builds
 * this task and executes it. doInBackground turns the fields captured at construction into a JSON
 * body, wraps it with the session header in a RequestEnvelope, and sends it through the
 * RequestClient singleton with a CouponPaymentInfoParser reading the reply.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.AlipayExtendInfo;
import com.cybelor.repairhelperfactorys.entity.PaymentInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠劵支付
 */
class CouponPaymentTask extends BackgroundTask<Void, Void, PaymentInfo> {
    /** 清单PID */
    private final String requirementPid;
    /** 优惠劵PID */
    private final String couponPid;
    /** 支付金额 */
    private final double payMoney;
    /** 支付类型 */
    private final int paymentType;
    /** 支付宝扩展信息 */
    private final AlipayExtendInfo alipayExtend;
    /** 认证信息 */
    private final UserSession session;

    /**
     * asyncLoadTask goes to the superclass; the remaining arguments are stored as given and are
     * read only later, in doInBackground.
     */
    CouponPaymentTask(PaymentManager paymentManager,
            AsyncLoadTask<Void, Void, PaymentInfo> asyncLoadTask, String requirementPid,
            String couponPid, double payMoney, int paymentType,
            AlipayExtendInfo alipayExtendInfo, UserSession session) {
        super(asyncLoadTask);
        this.requirementPid = requirementPid;
        this.couponPid = couponPid;
        this.payMoney = payMoney;
        this.paymentType = paymentType;
        this.alipayExtend = alipayExtendInfo;
        this.session = session;
    }

    @Override
    protected PaymentInfo doInBackground(Void... unused) {
        try {
            CouponPaymentInfoParser resultParser = new CouponPaymentInfoParser(this);
            JSONObject object = new JSONObject();
            // A JSONException here is printed and ends the block, so the request still goes out
            // with only the keys put before it; for example a NaN or infinite payMoney fails at
            // PayMoney, leaving PaymentType and AlipayExtend out.
            try {
                object.put("RequirementPid", this.requirementPid);
                object.put("CouponInfoPid", this.couponPid);
                object.put("PayMoney", this.payMoney);
                object.put("PaymentType", this.paymentType);
                object.put("AlipayExtend", JsonMapper.toJson(alipayExtend));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            Object params = object;
            // session.getHead() runs outside the inner catch, so a null session throws
            // NullPointerException, which the outer catch for RequestException does not handle.
            RequestEnvelope wrapRequest = RequestEnvelope
                    .wrapRequest(session.getHead(), params);
            return RequestClient.getInstance().sendRequest(wrapRequest, resultParser);
        } catch (RequestException ex) {
            // After onError reports the RequestException, control falls through to the final
            // return, so the caller gets null instead of an exception.
            onError(ex, 1);
        }
        return null;
    }
}
