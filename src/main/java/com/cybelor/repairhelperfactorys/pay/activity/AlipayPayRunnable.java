/*
 * Runs the Alipay SDK payment call for a PayActivity away from the main thread. It then posts the
 * raw result string to that activity's payResultHandler as a message with what 1.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
		final PayActivity activity;
		private final String payInfo;
		
		AlipayPayRunnable(PayActivity activity, String payInfo) {
			this.activity = activity;
			this.payInfo = payInfo;
		}

		@Override
		public void run() {
			// 构造PayTask 对象
			PayTask alipay = new PayTask(activity);
			String result = alipay.pay(payInfo);
			Message msg = new Message();
			msg.what = 1;
			msg.obj = result;
			// The SDK result is delivered back to the activity as message 1, which
			// PayResultHandler parses on the main thread.
			activity.payResultHandler.sendMessage(msg);
		}
	}
