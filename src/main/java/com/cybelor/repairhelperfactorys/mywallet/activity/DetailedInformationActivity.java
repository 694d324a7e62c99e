/*
 * Shows the transaction-details layout under a title bar whose back action closes the page. No
 * intent extras are read.
 */
package com.cybelor.repairhelperfactorys.mywallet.activity;

import android.os.Bundle;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;

/**
 * 
 * 交易详情
 * 
 * 
 */
public class DetailedInformationActivity extends BaseActivity implements
		OnTitleClickListener {
	private CommonTitle titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction_details);
		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
	}

	/**
	 * Types other than 0 are ignored, since this screen has no right-button action.
	 */
	@Override
	public void onTitleClick(int type) {
		// 0: back
		if (type == 0) {
			finish();
		}

	}

}
