/*
 * Lets the user change their password. Three fields are checked on the device, then the old and
 * new passwords are sent through CommonApi with a ChangePassWordTask. logout sends a UserApi
 * logout with a ChangePassWordLogoutTask, which gets this activity both as owner and as handler. A
 * touch that starts outside the focused EditText hides the soft keyboard before the event is
 * dispatched as usual.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.CommonApi;
import com.cybelor.repairhelperfactorys.api.UserApi;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;

/**
 * 修改密码
 */
public class ChangePassWordActivity extends BaseActivity implements
		View.OnClickListener, OnTitleClickListener {

	private CommonTitle titleBar;

	/**
	 * 原密码
	 */
	private EditText oldPwdEdit;

	/**
	 * 新密码
	 */
	private EditText newPwdEdit;

	/**
	 * 新密码（确认）
	 */
	private EditText newPwdAgainEdit;

	/**
	 * 提交
	 */
	private Button sureButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		sureButton = (Button) findViewById(R.id.sure);
		sureButton.setOnClickListener(this);
		oldPwdEdit = (EditText) findViewById(R.id.old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd);
		newPwdAgainEdit = (EditText) findViewById(R.id.new_pwd_again);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			// The emptiness check is done on trimmed text, as it is sent, so a field holding only
			// spaces counts as empty.
			if (TextUtils.isEmpty(oldPwdEdit.getText().toString().trim()) || TextUtils.isEmpty(newPwdEdit.getText().toString().trim()) || TextUtils.isEmpty(newPwdAgainEdit.getText().toString().trim())) {
				Toast.makeText(ChangePassWordActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// The match is compared on untrimmed text, while the submit sends trimmed text. So
				// "abc " and "abc" are rejected here as different.
				if(newPwdEdit.getText().toString().equals(newPwdAgainEdit.getText().toString())) {
					submitNewPassword();
				} else {
					Toast.makeText(ChangePassWordActivity.this, "两次填写的密码不一致", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	private void submitNewPassword() {
		ChangePassWordTask task = new ChangePassWordTask(this, this);
		// Old and new passwords are trimmed before sending. The confirmation field is not sent.
		CommonApi.getInstance().modifyPassword(getUserSession(), 
			oldPwdEdit.getText().toString().trim(), 
			newPwdEdit.getText().toString().trim(), 
			task
		);
	}
	public void logout() {
		ChangePassWordLogoutTask task = new ChangePassWordLogoutTask(this, this);
		UserApi.getInstance().logout(getUserSession(), task);
	}

	/*
	 * 监听信息标题栏
	 */
	@Override
	public void onTitleClick(int position) {
		// Only position 0 closes the page. Other positions are ignored.
		switch (position) {
		case 0:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 隐藏键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret;
		// On ACTION_DOWN the keyboard may be hidden first, and then the event is dispatched the
		// normal way.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutside(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is not null here, because isTouchOutside returns true only for a focused
					// EditText.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			ret = super.dispatchTouchEvent(ev);
		} else {
			// For other actions the window gets the event first, and super runs only when the
			// window returns false.
			ret = getWindow().superDispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
		}
		return ret;

	}

	/**
	 * 判断点击位置是否在输入框之外
	 */
	public boolean isTouchOutside(View v, MotionEvent event) {
		// The result is true only when v is a focused EditText and the touch is outside its bounds
		// in the window. A null or non-EditText focus gives false. The edges count as outside: for
		// a field at left 100, top 200 and 300×80 pixels, only 100<x<400 and 200<y<280 is inside,
		// so x=400 hides the keyboard.
		if (v != null && v instanceof EditText) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

}
