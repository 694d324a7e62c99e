/*
 * Pays a requirement without a coupon in the background and yields the server's PaymentInfo.
 * PaymentManager.payRequirement sets the PayOnlineUrl on the AsyncLoadTask, builds this task and
 * executes it. doInBackground turns the stored requirement PID, payment type and Alipay extension
 * into a JSON body, wraps it with the session header in a RequestEnvelope, and sends it through
 * the RequestClient singleton with a PaymentInfoParser reading the reply.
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
 * 支付清单类
 */
class RequirementPaymentTask extends BackgroundTask<Void, Void, PaymentInfo> {
    /** 清单PID */
    private final String requirementPid;
    /** 支付类型 */
    private final int paymentType;
    /** 支付宝扩展信息 */
    private final AlipayExtendInfo alipayExtend;
    /** 认证信息 */
    private final UserSession session;

    /**
     * asyncLoadTask goes to the superclass; the other values are stored as given and read only in
     * doInBackground.
     */
    RequirementPaymentTask(PaymentManager paymentManager,
            AsyncLoadTask<Void, Void, PaymentInfo> asyncLoadTask, String requirementPid,
            int paymentType, AlipayExtendInfo alipayExtend, UserSession session) {
        super(asyncLoadTask);
        this.requirementPid = requirementPid;
        this.paymentType = paymentType;
        this.alipayExtend = alipayExtend;
        this.session = session;
    }

    @Override
    protected PaymentInfo doInBackground(Void... unused) {
        try {
            PaymentInfoParser resultParser = new PaymentInfoParser(this);
            JSONObject object = new JSONObject();
            // Unlike the coupon payment, no PayMoney or CouponInfoPid is sent. A JSONException
            // here is printed and ends the block, so the request still goes out with only the keys
            // already put.
            try {
                object.put("RequirementPid", this.requirementPid);
                object.put("PaymentType", this.paymentType);
                // The Alipay extension is nested as whatever JsonMapper.toJson returns for it.
                object.put("AlipayExtend", JsonMapper.toJson(alipayExtend));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            Object params = object;
            // session.getHead() is outside the inner catch, so a null session throws
            // NullPointerException that the RequestException handler does not catch.
            RequestEnvelope wrapRequest = RequestEnvelope
                    .wrapRequest(session.getHead(), params);
            return RequestClient.getInstance().sendRequest(wrapRequest, resultParser);
        } catch (RequestException ex) {
            // After onError reports the failure, control reaches the final return and the caller
            // gets null.
            onError(ex, 1);
        }
        return null;
    }
}
