/*
 * Main-thread handler that applies the coupon count to PayActivity's coupon row; CouponCountTask
 * sends that count as what 2, with the number in arg1.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CouponCountHandler extends Handler {
		final PayActivity activity;

		CouponCountHandler(PayActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// A count of zero hides the whole coupon row rather than showing 0.
				if (msg.arg1==0) {
					activity.couponsLayout.setVisibility(View.GONE);
				} else {
					activity.couponCountText.setText(msg.arg1+"");
				}
				
				break;
			default:
				break;
			}
		}
	}
