/*
 * Pays a recharge amount through one of four selectable channels, with no coupon step. The amount
 * shown comes from the int recharge_money extra. The request made by pay sends the RequirementPid
 * extra, the payType and device details to PaymentManager.payRequirement, with
 * RechargePaymentInfoTask receiving the response. startAlipay runs RechargeAlipayRunnable on a new
 * thread, and web payments come back through onActivityResult with request code 1.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.PaymentManager;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.AlipayExtendInfo;
import com.cybelor.repairhelperfactorys.util.DeviceInfoUtil;

public class RechargePayActivity extends BaseActivity implements
		View.OnClickListener, OnTitleClickListener {
	private CommonTitle commonTitle;
	/**
	 * Sent as the requirement id in each payment request; it is null if the extra is absent.
	 */
	private String requirementPid;
	private Button confirmButton;
	private CheckBox checkBox1, checkBox2, checkBox3, checkBox4;
	private View layoutOne, layoutTwo, layoutThree, layoutFour;
	private TextView moneyText;
	
	
	/**
	 * Package-private so that other classes in this package can post to it.
	 */
	@SuppressLint("HandlerLeak")
	Handler rechargeHandler = new RechargeResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_pay);

		requirementPid = getIntent().getStringExtra("RequirementPid");
		commonTitle = (CommonTitle) findViewById(R.id.commontitle);
		commonTitle.setOnTitleClickListener(this);
		confirmButton = (Button) findViewById(R.id.confirm_to_pay);
		confirmButton.setOnClickListener(this);
		checkBox1 = (CheckBox) findViewById(R.id.check_box_1);
		checkBox2 = (CheckBox) findViewById(R.id.check_box_2);
		checkBox3 = (CheckBox) findViewById(R.id.check_box_3);
		checkBox4 = (CheckBox) findViewById(R.id.check_box_4);
		moneyText = (TextView) findViewById(R.id.pay_money);
		if (getIntent().getExtras() != null) {
			// getInt yields 0 when recharge_money is absent, so the amount then reads 0.
			moneyText.setText("" + getIntent().getExtras().getInt("recharge_money"));
		}

		layoutOne = findViewById(R.id.layout_one);
		layoutTwo = findViewById(R.id.layout_two);
		layoutThree = findViewById(R.id.layout_three);
		layoutFour = findViewById(R.id.layout_four);
		layoutOne.setOnClickListener(this);
		layoutTwo.setOnClickListener(this);
		layoutThree.setOnClickListener(this);
		layoutFour.setOnClickListener(this);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Same as PayActivity: request code 1 with RESULT_OK reads the boolean extra. Every other
		// code or result is ignored, since this screen has no coupon case.
		if (1 == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				boolean success = data.getBooleanExtra("pay-web-ewsult",
						false);
				if (success) {
					showPaySuccess();
				} else {
					com.cybelor.repairhelperfactorys.dialog.DialogHelper.showDialog(
							RechargePayActivity.this,
							3,
							"",
							getString(R.string.pay_fail),
							null);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_to_pay:
			// Uses the same mapping as PayActivity: box 1 gives payType 1, box 2 gives 2, box 3
			// gives 5 and box 4 gives 3. With no box checked, confirm does nothing.
			if (checkBox1.isChecked()) {
				pay(1);
			} else if (checkBox2.isChecked()) {
				pay(2);
			} else if (checkBox3.isChecked()){
				pay(5);
			} else if (checkBox4.isChecked()) {
				pay(3);
			}
			break;
		// Each row click checks its own box and clears the other three.
		case R.id.layout_one:
			checkBox1.setChecked(true);
			checkBox2.setChecked(false);
			checkBox3.setChecked(false);
			checkBox4.setChecked(false);
			break;
		case R.id.layout_two:
			checkBox1.setChecked(false);
			checkBox2.setChecked(true);
			checkBox3.setChecked(false);
			checkBox4.setChecked(false);
			break;
		case R.id.layout_three:
			checkBox1.setChecked(false);
			checkBox2.setChecked(false);
			checkBox3.setChecked(true);
			checkBox4.setChecked(false);
			break;
		case R.id.layout_four:
			checkBox1.setChecked(false);
			checkBox2.setChecked(false);
			checkBox3.setChecked(false);
			checkBox4.setChecked(true);
			break;
		}

	}

	/**
	 * Builds the device details for the payment request the same way PayActivity does.
	 */
	private AlipayExtendInfo buildExtendInfo() {
		AlipayExtendInfo extendInfo = new AlipayExtendInfo();
		extendInfo.setmTerminalInfo(DeviceInfoUtil.getTerminalInfo());
		extendInfo.setmEnvClientUuid(DeviceInfoUtil.getUuid((Context) this));
		extendInfo.setmEnvClientImei(DeviceInfoUtil.getImei(this));
		extendInfo.setmEnvClientImsi(DeviceInfoUtil.getImsi(this));
		extendInfo.setmEnvClientScreen(DeviceInfoUtil.getScreenInfo(this));
		return extendInfo;
	}

	public void pay(int payType) {
		// Unlike PayActivity.pay, this sends no coupon pid and no amount, only the requirement id,
		// payType and device details.
		RechargePaymentInfoTask task = new RechargePaymentInfoTask(this,
				RechargePayActivity.this, payType);
		AlipayExtendInfo extendInfo = buildExtendInfo();
		PaymentManager.getInstance().payRequirement(getUserSession(), requirementPid,
				payType, extendInfo, task);
	}

	/**
	 * Runs RechargeAlipayRunnable on its own thread so that its work stays off the main thread.
	 */
	void startAlipay(String payInfo) {
		Runnable payRunnable = new RechargeAlipayRunnable(this,
				payInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Unlike PayActivity.showPaySuccess, this sets no activity result. The message uses the
	 * recharge amount shown in moneyText, and RechargeFinishCallback is handed to the dialog.
	 */
	final void showPaySuccess() {
		DialogHelper.showConfirmDialog(
				RechargePayActivity.this,
				"支付成功",
				"您已成功支付"
						+ moneyText.getText().toString()
						+ "元",
				"我知道了",
				new RechargeFinishCallback(this));
	}
}
