/*
 * Runs the Alipay payment for an order string and posts the raw result to the activity's
 * rechargeHandler.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class RechargeAlipayRunnable implements Runnable {
    private final String orderString;
    final RechargePayActivity activity;

    RechargeAlipayRunnable(RechargePayActivity activity, String orderString) {
        this.activity = activity;
        this.orderString = orderString;
    }

    @Override
    public void run() {
        // PayTask.pay blocks until the payment ends, so this runnable must run off the main
        // thread.
        PayTask alipay = new PayTask(activity);
        // 调用支付接口
        String result = alipay.pay(orderString);

        Message msg = new Message();
        // RechargeResultHandler reads what 1 as an Alipay result, with the string in obj.
        msg.what = 1;
        msg.obj = result;
        activity.rechargeHandler.sendMessage(msg);
    }
}
