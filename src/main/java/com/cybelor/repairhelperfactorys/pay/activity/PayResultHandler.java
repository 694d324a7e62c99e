/*
 * Turns the SDK result string from AlipayPayRunnable, parsed by AlipayResult, into one of three
 * dialogs on PayActivity: success, pending confirmation or failure. A what 2 message instead shows
 * msg.obj in a short toast.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.dialog.DialogHelper;
import com.cybelor.repairhelperfactorys.util.AlipayResult;

class PayResultHandler extends Handler {
		final PayActivity activity;

		PayResultHandler(PayActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				AlipayResult result = new AlipayResult((String) msg.obj);
				/**
				 * 判断resultStatus 为非"9000"则代表可能支付失败 "9000"代表支付成功, "8000"
				 * 代表正在处理中（支付结果未知）
				 */
				String resultStatus = result.resultStatus;
				// TextUtils.equals accepts null, so a missing status falls through to the failure
				// dialog.
				if (TextUtils.equals(resultStatus, "9000")) {
					activity.showPaySuccess();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// The pending case shows the pay_confirm string instead of reporting success.
					DialogHelper.showDialog(
							activity,
							3,
							"",
							activity.getString(R.string.pay_confirm),
							null);
				} else {
					DialogHelper.showDialog(
							activity,
							3,
							"",
							activity.getString(R.string.pay_fail),
							null);
				}
				break;
			case 2: {
				Toast.makeText(activity, "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		}
	}
