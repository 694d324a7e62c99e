/*
 * Entry screen that offers login or registration, skipped when the application's user session is
 * already logged in. onCreate wires both buttons, then checks the session and, if logged in, opens
 * HomeActivity and finishes. Login is started for a result, and a RESULT_OK coming back closes
 * this screen. Registration is started without a result, so returning from it leaves this screen
 * open.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cybelor.repairhelperfactorys.HomeActivity;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.RepairHelperFactorysApplication;
import com.cybelor.repairhelperfactorys.base.BaseActivity;

/** 登录或注册界面 */
public class LoginRegisterActivity extends BaseActivity implements
		View.OnClickListener {

	private Button loginButton;
	private Button registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_register);
		loginButton = (Button) findViewById(R.id.button_login);
		registerButton = (Button) findViewById(R.id.button_register);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		if (((RepairHelperFactorysApplication) getApplication())
				.getUserSession().isLoggedIn()) {
			goHome();
		}
	}

	/**
	 * Reports RESULT_OK to whoever started this activity, opens the home screen and finishes, so
	 * this screen leaves the back stack.
	 */
	protected void goHome() {
		setResult(Activity.RESULT_OK);
		Intent home = new Intent(this, HomeActivity.class);
		startActivity(home);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_login: // 登录
			Intent loginIntent = new Intent(this, LoginActivity.class);
			// The request code is not checked in onActivityResult; any RESULT_OK closes this
			// screen.
			startActivityForResult(loginIntent, 0);
			break;
		case R.id.button_register: // 注册
			Intent registerIntent = new Intent(this, RegisterActivity.class);
			startActivity(registerIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			finish();
		}
	}
}
