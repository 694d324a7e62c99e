/*
 * Pays for a requirement, identified by the RequirementPid extra, with an optional coupon and one
 * of four selectable channels. On creation it shows the amount from the money extra and asks
 * CouponManager for usable coupons; CouponCountTask and CouponCountHandler turn their count into
 * the coupon row. Picking a coupon in PayCouponActivity returns result code 200 with the coupon's
 * money and pid, which lowers payableMoney. Confirming sends a request through PaymentManager, and
 * PaymentInfoTask then starts the SDK payment, opens PayWebActivity or shows success; web payments
 * come back through onActivityResult with request code 1.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.CouponManager;
import com.cybelor.repairhelperfactorys.api.PaymentManager;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.AlipayExtendInfo;
import com.cybelor.repairhelperfactorys.util.DeviceInfoUtil;

import java.math.BigDecimal;

public class PayActivity extends BaseActivity implements View.OnClickListener,
		OnTitleClickListener {
	private CommonTitle commonTitle;
	private String requirementPid;//订单编号
	private Button confirmButton;//确认支付
	private CheckBox checkBox1, checkBox2, checkBox3, checkBox4;//支付单选框
	private View layoutOne, layoutTwo, layoutThree, layoutFour;//支付方式布局控件
	/**
	 * Package-private so CouponCountHandler can write the count into it.
	 */
	TextView couponCountText;
	private TextView offsetMoneyText;//优惠卷金额
	private TextView moneyText;
	RelativeLayout couponsLayout;//可使用优惠卷跳转界面
	private LinearLayout payWayLayout;//选择支付方式的布局
	private LinearLayout couponInfoLayout;//优惠卷信息布局
	/**
	 * Written by CouponCountTask from the size of the fetched list.
	 */
	int couponCount;//可使用的优惠卷
	
	/**
	 * Set only when a coupon comes back: totalMoney is parsed from the money extra and couponMoney
	 * from the coupon's value.
	 */
	private BigDecimal totalMoney, couponMoney;
	/**
	 * This is the amount sent with the request. It is recomputed from the coupon in
	 * onActivityResult, or reparsed from the money extra on confirm when no coupon is in use.
	 */
	private double payableMoney;//应支付金额
	/**
	 * Stays null until a coupon is picked; pay sends whatever value it holds.
	 */
	private String couponInfoPid;
	
	/**
	 * Decides whether confirm keeps the coupon-adjusted payableMoney or rereads the full price.
	 */
	private boolean useCoupon = false;
	
	Handler couponCountHandler = new CouponCountHandler(this);

	/**
	 * Receives the SDK result posted by AlipayPayRunnable from its worker thread, and is
	 * package-private so that class can reach it.
	 */
	@SuppressLint("HandlerLeak")
	Handler payResultHandler = new PayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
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
		payWayLayout = (LinearLayout) findViewById(R.id.pay_way_layout);
		couponsLayout = (RelativeLayout) findViewById(R.id.pay_coupons_list);
		offsetMoneyText = (TextView) findViewById(R.id.pay_offset_money);
		couponInfoLayout = (LinearLayout) findViewById(R.id.pay_coupon_info);
		couponCountText =  (TextView) findViewById(R.id.coupon_can_used);
		// The money extra is shown as given; with no extras the amount text keeps its layout
		// value.
		if (getIntent().getExtras() != null) {
			moneyText.setText(getIntent().getExtras().getString("money")+"");
		}

		layoutOne = findViewById(R.id.layout_one);
		layoutTwo = findViewById(R.id.layout_two);
		layoutThree = findViewById(R.id.layout_three);
		layoutFour = findViewById(R.id.layout_four);
		layoutOne.setOnClickListener(this);
		layoutTwo.setOnClickListener(this);
		layoutThree.setOnClickListener(this);
		layoutFour.setOnClickListener(this);
		
		couponsLayout.setOnClickListener(this);
		
		loadCouponCount();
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
		// Request code 1 is the PayWebActivity launch made by PaymentInfoTask. The boolean extra
		// chooses between the success dialog and the failure dialog.
		if (1 == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				boolean success = data.getBooleanExtra("pay-web-ewsult",
						false);
				if (success) {
					showPaySuccess();
				} else {
					com.cybelor.repairhelperfactorys.dialog.DialogHelper.showDialog(
							PayActivity.this,
							3,
							"",
							getString(R.string.pay_fail),
							null);
				}
			}
		}
		// Checked apart from the request code, because result code 200 is what PayCouponActivity
		// sets when a coupon row is tapped.
		switch (resultCode) {
		case 200:
			couponInfoLayout.setVisibility(View.VISIBLE);
			offsetMoneyText.setText(data.getDoubleExtra("money", 0f)+"");
			couponInfoPid = data.getStringExtra("couponInfoPid");
			useCoupon = data.getBooleanExtra("useCoupon", false);
			// Example: money "50" with a coupon of 20.0 gives a payable amount of 30.0, while a
			// coupon of 60.0 gives -10.0, which is clamped to 0 below.
			totalMoney = new BigDecimal(getIntent().getExtras().getString("money"));
			couponMoney = new BigDecimal(data.getDoubleExtra("money", 0f));
			payableMoney = totalMoney.subtract(couponMoney).doubleValue();
			// When the coupon covers the whole price, the channel list is hidden, because confirm
			// then sends payType 5 without needing a channel.
			if (payableMoney <= 0) {
				payableMoney = 0;
				payWayLayout.setVisibility(View.GONE);
				moneyText.setText(payableMoney + "");
			} else {
				payWayLayout.setVisibility(View.VISIBLE);
				moneyText.setText(payableMoney + "");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_to_pay:
				// Without a coupon, the full price is reparsed from the money extra; for example
				// "0.00" parses to 0 and goes straight to pay(5).
				if(!useCoupon){
					payableMoney = Double.parseDouble(getIntent().getExtras().getString("money"));
					if (payableMoney == 0.00) {
						int payType = 5;
						pay(payType);
						return;
					} else {
						payWithSelectedChannel();
					}
				} else {
					// With a coupon, the amount computed in onActivityResult is used as it stands.
					if (payableMoney == 0.00) {
						int payType = 5;
						pay(payType);
						return;
					} else {
						payWithSelectedChannel();
					}
				}
			break;
		case R.id.pay_coupons_list:
				// The coupon screen is recognised on return by its result code 200, not by this
				// request code 100.
				Intent i = new Intent(getApplicationContext(), PayCouponActivity.class);
				i.putExtra("requirementPid", requirementPid);
				startActivityForResult(i, 100);
			break;
		// The four rows act like a radio group: each click checks its own box and clears the other
		// three.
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
	 * Maps the checked box to a payType: box 1 gives 1, box 2 gives 2, box 3 gives 5 and box 4
	 * gives 3. If no box is checked, nothing is sent.
	 */
	private void payWithSelectedChannel() {
		if (checkBox1.isChecked()) {
			pay(1);
		} else if (checkBox2.isChecked()) {
			pay(2);
		} else if (checkBox3.isChecked()){
			pay(5);
		} else if (checkBox4.isChecked()) {
			pay(3);
		}
	}

	/**
	 * Gathers terminal info, UUID, IMEI, IMSI and screen details from DeviceInfoUtil to attach to
	 * the payment request.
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

	/**
	 * 支付方法
	 */
	public void pay(int payType) {
		// The task is built first so that PaymentManager can deliver the server's PaymentInfo to
		// it; couponInfoPid and payableMoney are sent as they currently stand.
		PaymentInfoTask task = new PaymentInfoTask(this, PayActivity.this,
				payType);
		AlipayExtendInfo extendInfo = buildExtendInfo();
		PaymentManager.getInstance().payRequirementWithCoupon(getUserSession(), requirementPid, couponInfoPid, payableMoney, payType,
				extendInfo, task);
	}

	/**
	 * PayTask.pay blocks while it runs, so it gets its own thread, and the outcome returns through
	 * payResultHandler.
	 */
	void startAlipay(String payInfo) {
		Runnable payRunnable = new AlipayPayRunnable(this,
				payInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Reached from onActivityResult, PayResultHandler and PaymentInfoTask. The message shows the
	 * text of moneyText, which holds payableMoney once a coupon is applied. Result code 100 is set
	 * for the caller, and PayFinishCallback is handed to the dialog.
	 */
	final void showPaySuccess() {
		DialogHelper.showConfirmDialog(
				PayActivity.this,
				"支付成功",
				"您已成功支付" + moneyText.getText().toString()
						+ "元",
				"我知道了",
				new PayFinishCallback(this));

		setResult(100);
	}
	
	/**
	 * 加载优惠卷数量
	 */
	private void loadCouponCount() {
		CouponCountTask task = new CouponCountTask(this, PayActivity.this);
		// Asks for offset 0 and count 100; the count shown on screen is the size of whatever list
		// comes back.
		CouponManager.getInstance().fetchCouponsByType(getUserSession(),0,100, requirementPid,
				task);
	}
}
