/*
 * Handles a pull-to-refresh or load-more result for CouponActivity. It ends both list animations,
 * turns off load-more on a short page, clears the list only for a refresh, appends whatever came
 * back and redraws. The refresh flag comes from requestCoupons' reset argument; it also decides
 * whether the base class's start step runs.
 */
package com.cybelor.repairhelperfactorys.mywallet.activity;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.CouponInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

import java.util.List;

class CouponRefreshTask extends AsyncLoadTask<Void, Void, List<CouponInfo>> {
	final CouponActivity couponActivity;
	private final boolean refresh;

	CouponRefreshTask(CouponActivity couponActivity,
			BaseActivity baseActivity, boolean refresh) {
		super(baseActivity);
		this.couponActivity = couponActivity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(List<CouponInfo> couponInfos) {
		// One task type serves both gestures, so both animations are stopped whichever gesture
		// started the request.
		couponActivity.listView.stopRefresh();
		couponActivity.listView.stopLoadMore();
		// fewer than a full page: nothing more to load
		if(couponInfos.size() < 10){
			couponActivity.listView.setHasMore(false);
		}
		if (couponInfos.size() == 0) {// 数据为空
			if (refresh) {
				couponActivity.coupons.clear();
			}
		} else {// 数据不为空
			if (refresh) {
				couponActivity.coupons.clear();
			}
			couponActivity.coupons.addAll(couponInfos);
		}
		couponActivity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		if (refresh) {
			super.onStart();
		}
	}
}
