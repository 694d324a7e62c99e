/*
 * Handles one page of coupons for PayCouponActivity's pull-to-refresh and load-more. It ends both
 * list animations, turns off further loading on a short page, and either replaces or extends
 * couponList before refreshing the adapter.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.CouponInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

import java.util.List;

class CouponPageTask extends
			AsyncLoadTask<Void, Void, List<CouponInfo>> {

		final PayCouponActivity activity;

		private final boolean refresh;
		CouponPageTask(PayCouponActivity activity, BaseActivity context, boolean refresh) {
			super(context);
			this.activity = activity;
			this.refresh = refresh;
		}

		@Override
		public void onSuccess(List<CouponInfo> result) {
			activity.couponListView.stopRefresh();
			activity.couponListView.stopLoadMore();
			// Pages are requested 10 at a time, so a page of 7 means nothing is left to load.
			if (result.size() < 10) {
				activity.couponListView.setHasMoreData(false);
			}
			// An empty refresh still clears the old list so no stale coupons remain, while an
			// empty load-more leaves the list as it was.
			if (result.size() == 0) {
				if (refresh) {
					activity.couponList.clear();
				}
			} else {
				if (refresh) {
					activity.couponList.clear();
				}
				activity.couponList.addAll(result);
			}
			activity.couponAdapter.notifyDataSetChanged();
		}

		
		// 仅在刷新时显示加载提示
		@Override
		public void onStart() {
			if(refresh) {
				super.onStart();
			}
		}
	}
