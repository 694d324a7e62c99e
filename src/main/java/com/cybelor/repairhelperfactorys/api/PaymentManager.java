package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.entity.AlipayExtendInfo;
import com.cybelor.repairhelperfactorys.entity.PaymentInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

/**
 * 付款信息管理类
 */

public class PaymentManager {

    /** 实例 */
    private static PaymentManager instance = new PaymentManager();

    private PaymentManager() {
    }

    /**
     * The instance is created when the class loads, so every call returns the same object unless
     * the field is null.
     */
    public static PaymentManager getInstance() {

        if (instance == null) {
            instance = new PaymentManager();
        }

        return instance;
    }

    /**
     * 支付清单
     * 
     * @param session 认证信息
     * @param requirementPid 清单PID
     * @param paymentType 付费类型
     * @param alipayExtendInfo 支付宝扩展信息
     * @param asyncLoadTask 异步类
     * @return 后台任务
     */
    public BackgroundTask<Void, Void, PaymentInfo> payRequirement(UserSession session,
            String requirementPid, int paymentType, AlipayExtendInfo alipayExtendInfo,
            AsyncLoadTask<Void, Void, PaymentInfo> asyncLoadTask) {
        // Set before the task is created and started; both happen within this call.
        asyncLoadTask.setUrl(ApiUrls.PayOnlineUrl);
        BackgroundTask<Void, Void, PaymentInfo> task = new RequirementPaymentTask(this,
                asyncLoadTask, requirementPid, paymentType, alipayExtendInfo, session);
        // The returned task has already been started by this call; callers must not execute it
        // again.
        task.execute();
        return task;

    }

    /**
     * 优惠劵支付
     * 
     * @param session 认证信息
     * @param requirementPid 清单PID
     * @param couponPid 优惠劵PID
     * @param payMoney 支付金额
     * @param paymentType 支付类型
     * @param alipayExtendInfo 支付宝扩展信息
     * @param asyncLoadTask 异步类
     * @return 后台任务
     */
    public BackgroundTask<Void, Void, PaymentInfo> payRequirementWithCoupon(UserSession session,
            String requirementPid, String couponPid, double payMoney, int paymentType,
            AlipayExtendInfo alipayExtendInfo, AsyncLoadTask<Void, Void, PaymentInfo> asyncLoadTask) {
        // Coupon payments use a different endpoint from plain requirement payments.
        asyncLoadTask.setUrl(ApiUrls.PayOnlineV2Url);
        // payMoney goes into the request unchanged; a NaN or infinite value cannot be added to the
        // JSON body.
        BackgroundTask<Void, Void, PaymentInfo> task = new CouponPaymentTask(this, asyncLoadTask,
                requirementPid, couponPid, payMoney, paymentType, alipayExtendInfo, session);
        task.execute();
        return task;

    }
}
