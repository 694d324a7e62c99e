package com.cybelor.repairhelperfactorys;

import android.os.Bundle;

import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;

/** The home screen, opened after login. */
public class HomeActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
	}
}
