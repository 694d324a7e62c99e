/*
 * Wallet menu page: the wallet row opens BalanceActivity, the coupon row opens CouponActivity, and
 * the title bar's back action closes the page. Both rows are plain Views found by id and share
 * this activity as click listener, so onClick tells them apart by view id.
 */
package com.cybelor.repairhelperfactorys.mywallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;

/**
 * 
 * 我的钱包页面
 * 
 *
 */

public class WalletActivity extends BaseActivity implements View.OnClickListener , OnTitleClickListener {
	
	private CommonTitle titleBar;
	
	private View walletLayout;
	
	private View youhuiLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		walletLayout = findViewById(R.id.layout_chose_my_wallet);
		youhuiLayout = findViewById(R.id.layout_chose_youhui);
		walletLayout.setOnClickListener(this);
		youhuiLayout.setOnClickListener(this);
	}

	@Override
	public void onTitleClick(int type) {
		// 0: back
		if (type == 0) {
			// Only type 0 is handled, so any other title click type does nothing here.
			finish();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_chose_my_wallet:
			Intent balanceIntent = new Intent(this, BalanceActivity.class);
			startActivity(balanceIntent);
			break;
		case R.id.layout_chose_youhui:
			Intent couponActivity = new Intent(this, CouponActivity.class);
			startActivity(couponActivity);
			break;
		default:
			break;
		}
	}

}
