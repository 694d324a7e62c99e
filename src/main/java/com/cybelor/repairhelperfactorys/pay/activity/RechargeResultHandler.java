/*
 * Handles Alipay results on the thread that created the handler. Message 1 carries the raw string
 * from RechargeAlipayRunnable. AlipayResult parses it, and the status picks success, a separate
 * 8000 message, or failure. Message 2 only toasts its object.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.util.AlipayResult;
import com.cybelor.repairhelperfactorys.dialog.DialogHelper;

class RechargeResultHandler extends Handler {
    final RechargePayActivity activity;

    RechargeResultHandler(RechargePayActivity activity) {
        // The no-argument Handler binds to the creating thread's Looper, so it must be made on the
        // main thread for the dialogs and toasts to work.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                String resultStatus = payResult.resultStatus;
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功修改支付状态
                	activity.showPaySuccess();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                    	// Type 3 shows only OK, and the null listener means the dialog just
                    	// informs.
                    	DialogHelper.showDialog(activity, 3, "", activity
                                .getString(R.string.pay_confirm), null);
                    } else {
                        // 其他值判断为支付失败
                    	DialogHelper.showDialog(activity, 3, "", activity
                                .getString(R.string.pay_fail), null);
                    }
                }
                break;
            }
            case 2: {
                // Shows the object's text after a fixed prefix.
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            default:
                break;
        }
    }
}
