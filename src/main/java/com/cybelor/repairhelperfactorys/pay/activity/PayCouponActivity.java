/*
 * Lists the coupons usable for one requirement and returns the tapped one to PayActivity. The
 * first page comes from CouponListTask, and pull-to-refresh and load-more go through
 * loadCouponPage and CouponPageTask. All of these write into the shared couponList that
 * couponAdapter displays. Tapping a row finishes the screen with result code 200, together with
 * the coupon's money, its pid and a useCoupon flag.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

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

public class PayCouponActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnTitleClickListener, XListViewListener {
	private CommonTitle commonTitle;
	XListView couponListView;
	CouponAdapter couponAdapter;
	private String requirementPid;
	/**
	 * Passed to the adapter and changed in place by the tasks, which then call
	 * notifyDataSetChanged.
	 */
	List<CouponInfo> couponList = new ArrayList<>();
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		commonTitle = (CommonTitle) findViewById(R.id.commontitle);
		commonTitle.setOnTitleClickListener(this);
		couponListView = (XListView) findViewById(R.id.coupon_listView);
		couponListView.setPullLoadEnable(true);
		couponListView.setPullRefreshEnable(true);
		couponListView.setXListViewListener(this);
		couponListView.setOnItemClickListener(this);
		// Read with a lowercase key, matching the extra PayActivity puts in when it opens this
		// screen.
		requirementPid = getIntent().getStringExtra("requirementPid");
		loadCoupons(0, 10);
		couponAdapter = new CouponAdapter(PayCouponActivity.this, couponList);
		couponListView.setAdapter(couponAdapter);
		
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onTitleClick(int id) {
		switch (id) {
		case 0:
			finish();
			break;
		default:
			break;
		}
	}

	private void loadCoupons(int startIndex, int count){
		CouponListTask task = new CouponListTask(this, PayCouponActivity.this);
		CouponManager.getInstance().fetchCouponsByType(getUserSession(),startIndex,count, requirementPid, task);
	}
	
	
	@Override
	public void onRefresh() {
		loadCouponPage(false, true);
	}

	@Override
	public void onLoadMore() {
		loadCouponPage(false, false);
	}

	private void loadCouponPage(boolean isProgressVisible, boolean refresh) {
		CouponPageTask task = new CouponPageTask(this,PayCouponActivity.this, refresh);
		// Refresh restarts at offset 0, while load-more continues after the entries already held;
		// for example, 20 loaded coupons ask for offset 20.
		int offset = refresh ? 0 : couponList.size();
		CouponManager.getInstance().fetchCouponsByType(getUserSession(),offset, 10, requirementPid, task);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent();
		// The position is reduced by one before indexing couponList, so list position 1 maps to
		// the first coupon.
		i.putExtra("money", couponList.get(position -1).getMoney());
		i.putExtra("couponInfoPid", couponList.get(position -1).getPid());
		i.putExtra("useCoupon", true);
		// PayActivity.onActivityResult switches on this result code 200 to apply the coupon.
		setResult(200, i);
		finish();
	}
}
