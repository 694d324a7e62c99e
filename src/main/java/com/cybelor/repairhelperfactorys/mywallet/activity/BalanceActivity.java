/*
 * Shows the balance page and routes its taps: the recharge and withdrawal buttons start
 * RechargeActivity and WithdrawalsActivity, the common-problems button only shows a toast, and the
 * title bar either closes the page or opens the transaction list in DetailedActivity. The title
 * bar and all three buttons report back to this activity, which tells the buttons apart by view id
 * and the title actions by click type.
 */
package com.cybelor.repairhelperfactorys.mywallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;

/**
 * 
 * 我的资产-我的余额
 * 
 * 
 */

public class BalanceActivity extends BaseActivity implements View.OnClickListener,
		OnTitleClickListener {

	private CommonTitle titleBar;

	/**
	 * 充值
	 */
	private Button rechargeButton;

	/**
	 * 提现
	 */
	private Button withdrawalsButton;

	/**
	 * 常见问题
	 */
	private Button problemButton;

	/**
	 * Reassigned with a new Intent on every recharge or withdrawal tap. No other method reads it,
	 * so it carries nothing from one tap to the next.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		rechargeButton = (Button) findViewById(R.id.button_recharge);
		withdrawalsButton = (Button) findViewById(R.id.button_withdrawals);
		problemButton = (Button) findViewById(R.id.common_problem);
		rechargeButton.setOnClickListener(this);
		withdrawalsButton.setOnClickListener(this);
		problemButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Any id other than the three registered buttons falls to the default case and does
		// nothing.
		switch (v.getId()) {
		case R.id.button_recharge:
			intent = new Intent(BalanceActivity.this, RechargeActivity.class);
			startActivity(intent);
			break;
		case R.id.button_withdrawals:
			intent = new Intent(BalanceActivity.this,
					WithdrawalsActivity.class);
			startActivity(intent);
			break;
		case R.id.common_problem:
			Toast.makeText(this, "常见问题", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}

	/**
	 * Type 1 opens the same transaction list that RechargeActivity and WithdrawalsActivity open
	 * from their own title bars. Any other type is ignored.
	 */
	@Override
	public void onTitleClick(int type) {
		// 0: back, 1: right button
		if (type == 0) {
			finish();
		} else if (type == 1) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), DetailedActivity.class);
			startActivity(intent);
		}
	}

}
