/*
 * Lists the user's coupons in a pull-to-refresh, load-more list that fetches pages of 10. onCreate
 * fetches the first page once through CouponLoadTask. Later refresh and load-more gestures go
 * through requestCoupons and CouponRefreshTask. Both tasks write into the shared coupons list and
 * then notify the adapter, so coupons must stay the same list object the adapter was built with.
 * The title's right button opens CouponWebViewActivity with no type extra.
 */
package com.cybelor.repairhelperfactorys.mywallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.CouponManager;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.CouponInfo;
import com.cybelor.repairhelperfactorys.mywallet.adapter.CouponAdapter;
import com.cybelor.repairhelperfactorys.widget.XListView;
import com.cybelor.repairhelperfactorys.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity implements View.OnClickListener,
		OnTitleClickListener, XListViewListener {
	private CommonTitle titleBar;

	/**
	 * This field is package-visible so the load tasks can change it in place. Replacing the object
	 * would leave the adapter showing the old list.
	 */
	List<CouponInfo> coupons = new ArrayList<CouponInfo>();
	CouponAdapter adapter;
	XListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		listView = (XListView) findViewById(R.id.coupon_listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		// Fetches from offset 0 with a page size of 10. The tasks use the same size of 10 to
		// decide that no more pages exist.
		loadCoupons(0, 10);
		adapter = new CouponAdapter(this, coupons);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onTitleClick(int type) {
		// 0: back, 1: right button
		if (type == 0) {
			finish();
		} else if (type == 1) {
			Intent intent = new Intent(CouponActivity.this,
					CouponWebViewActivity.class);
			startActivity(intent);
		}

	}

	private void loadCoupons(int refresh, int size) {
		CouponLoadTask task = new CouponLoadTask(this, this);
		CouponManager.getInstance().fetchCoupons(getUserSession(), refresh, size, task);
	}

	@Override
	public void onRefresh() {
		requestCoupons(false, true);
	}

	@Override
	public void onLoadMore() {
		requestCoupons(false, false);
	}

	/**
	 * The offset is 0 when reset is true and the current list length otherwise. For example, with
	 * 20 coupons shown, a load-more asks for 10 items starting at 20. reset also tells the task
	 * whether to clear the list first.
	 */
	private void requestCoupons(boolean refresh, boolean reset) {
		CouponRefreshTask task = new CouponRefreshTask(this, this, reset);
		int paramInt = (reset) ? 0 : coupons.size();
		CouponManager.getInstance().fetchCoupons(getUserSession(), paramInt,
				10, task);
	}
}
