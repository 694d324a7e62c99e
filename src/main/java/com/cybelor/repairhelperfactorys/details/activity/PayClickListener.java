/*
 * Opens the payment screen for the detail screen's requirement. It passes the requirement pid and
 * the amount string given at construction, then waits for a result under request code 200.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cybelor.repairhelperfactorys.pay.activity.PayActivity;

/**
 * 进行支付操作的监听器
 */
class PayClickListener implements OnClickListener{
	
	//采用这样的方式获取父activity对象
	final DetailsActivity activity;
	
	//需要支付的费用
	private String money;
	
	
	public PayClickListener(DetailsActivity activity, String money) {
		this.activity = activity;
		// The amount is forwarded exactly as given, with no parsing or checks here.
		this.money = money;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PayActivity.class);
		//把订单pid传送到支付界面中
		intent.putExtra("RequirementPid", activity.requirementPid);
		//把需要支付的费用传送到支付页面
		intent.putExtra("money", money);
		//跳转到支付页面并等待返回结果
		activity.startActivityForResult(intent, 200);
	}
	
}
