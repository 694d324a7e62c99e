package com.cybelor.repairhelperfactorys.pay.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable2 implements Runnable {
    private final String orderString;
    final RechargePayActivity activity;

    AlipayPayRunnable2(RechargePayActivity activity, String orderString) {
        this.activity = activity;
        this.orderString = orderString;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // 调用支付接口
        String result = alipay.pay(orderString);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.rechargeHandler.sendMessage(msg);
    }
}
