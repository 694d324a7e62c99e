/*
 * Receives the coupon list fetched when PayActivity opens. It stores the list's size in the
 * activity's couponCount and forwards that number to couponCountHandler as what 2 in arg1.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.os.Message;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.CouponInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

import java.util.List;

class CouponCountTask extends
			AsyncLoadTask<Void, Void, List<CouponInfo>> {

		final PayActivity activity;
		
		CouponCountTask(PayActivity activity, BaseActivity context) {
			super(context);
			this.activity = activity;
		}

		@Override
		public void onSuccess(List<CouponInfo> result) {
			// Only the size is kept; the coupons themselves are not stored on PayActivity.
			activity.couponCount = result.size();
			Message msg = Message.obtain();
			msg.arg1 = activity.couponCount;
			msg.what = 2;
			activity.couponCountHandler.sendMessage(msg);
		}
	}
