/*
 * Receives the first page of coupons for CouponActivity and replaces the activity's list with it,
 * turns off load-more when the page is short, then redraws the list.
 */
package com.cybelor.repairhelperfactorys.mywallet.activity;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.CouponInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

import java.util.List;

class CouponLoadTask extends AsyncLoadTask<Void, Void, List<CouponInfo>> {
	final CouponActivity couponActivity;

	CouponLoadTask(CouponActivity couponActivity, BaseActivity baseActivity) {
		super(baseActivity);
		this.couponActivity = couponActivity;
	}

	@Override
	public void onSuccess(List<CouponInfo> couponInfos) {
		// Clearing first makes a repeated first load replace the list rather than append to it.
		couponActivity.coupons.clear();
		
		couponActivity.coupons.addAll(couponInfos);
		// fewer than a full page: nothing more to load
		if(couponActivity.coupons.size() < 10){
			couponActivity.listView.setHasMore(false);
		}
		couponActivity.adapter.notifyDataSetChanged();
	}

}
