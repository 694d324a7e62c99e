/*
 * Takes a withdrawal amount as text. On "next", it parses the text as a whole number and starts
 * RechargePayActivity with it. The intent has the same target and the same single extra key as the
 * one RechargeActivity sends. Blank input gets a prompt toast, unparsable input gets
 * requirementinfo_toast, and neither navigates. The title bar closes the page or opens the
 * transaction list in DetailedActivity.
 */
package com.cybelor.repairhelperfactorys.mywallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.ClearEditText;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.pay.activity.RechargePayActivity;

/**
 * 提现
 * 
 * 
 */

public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener, OnTitleClickListener {

	private CommonTitle titleBar;

	/**
	 * 输入提现金额
	 */
	private ClearEditText moneyInput;

	/**
	 * 下一步
	 */
	private Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawals);
		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		moneyInput = (ClearEditText) findViewById(R.id.withdrawals_money);
		nextButton = (Button) findViewById(R.id.withdrawals_next);
		// The input field shares this listener, but onClick has no case for its id, so tapping the
		// field reaches the default case and does nothing.
		moneyInput.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.withdrawals_next:
			// Trimming comes before the empty check, so spaces alone count as empty input, and "
			// 200 " is sent as 200.
			if (!TextUtils.isEmpty(moneyInput.getText().toString().trim())) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), RechargePayActivity.class);
				// Non-integer text such as "12.5", or a number past the int range, shows a toast
				// instead. The amount goes to RechargePayActivity as the int extra
				// "recharge_money", the key it reads.
				try {
					intent.putExtra("recharge_money", Integer.parseInt(moneyInput.getText()
							.toString().trim()));
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(), R.string.requirementinfo_toast,
							Toast.LENGTH_SHORT).show();
					// This break leaves the switch before startActivity, so an unparsable amount
					// shows only the toast.
					break;
				}
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(), "请输入金额",
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
}
