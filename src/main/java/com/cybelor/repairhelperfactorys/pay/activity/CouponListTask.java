/*
 * Fills PayCouponActivity's shared couponList with the first page of coupons and refreshes the
 * adapter; it serves only the initial load in onCreate.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.CouponInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

import java.util.List;

class CouponListTask extends
			AsyncLoadTask<Void, Void, List<CouponInfo>> {

		final PayCouponActivity activity;

		CouponListTask(PayCouponActivity activity, BaseActivity context) {
			super(context);
			this.activity = activity;
		}

		@Override
		public void onSuccess(List<CouponInfo> result) {
			activity.couponList.clear();
			activity.couponList.addAll(result);
			// The first page is requested with count 10, so fewer than 10 entries means the page
			// was not full and load-more is switched off.
			if (activity.couponList.size() < 10) {
				activity.couponListView.setHasMoreData(false);
			}
			activity.couponAdapter.notifyDataSetChanged();
		}
	}
