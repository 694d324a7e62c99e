/*
 * Receives the payment info for a recharge and starts the chosen payment. Type 1 runs Alipay with
 * the order string. Types 2 and 3 open PayWebActivity on the payment URL for a result with request
 * code 1, and any other type does nothing. Through its BaseActivity constructor, the AsyncLoadTask
 * shows the loading dialog.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.content.Intent;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.PaymentInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

/**
 * 获取支付信息Task
 */
class RechargePaymentInfoTask extends AsyncLoadTask<Void, Void, PaymentInfo> {
    final RechargePayActivity activity;
    private final int payType;

    /**
     * context serves the loading dialog and the error display, while activity receives the payment
     * step.
     */
    RechargePaymentInfoTask(RechargePayActivity activity, BaseActivity context,
            int payType) {
        super(context);
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSuccess(PaymentInfo result) {
        switch (payType) {
            // A null result would throw on the getter in every handled case.
            case 1:
                // 支付宝支付
            	activity.startAlipay(result.getmAlipayOrderString());
                break;
            case 2: {
                Intent intent = new Intent(activity.getApplicationContext(),
                        PayWebActivity.class);
                intent.putExtra("pay-web-url",
                        result.getmPaymentUrl());
                intent.putExtra("flag", payType);
                activity.startActivityForResult(intent, 1);
                break;
            }
            case 3: {
                Intent intent = new Intent(activity.getApplicationContext(),
                        PayWebActivity.class);
                intent.putExtra("pay-web-url",
                        result.getmPaymentUrl());
                intent.putExtra("flag", payType);
                activity.startActivityForResult(intent, 1);
                break;
            }
        }
    }
}
