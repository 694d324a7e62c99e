/*
 * Two-step screen for changing the contact and repair-shop details of the logged-in account. The
 * session's user info prefills the contact name and phone and is then edited in place. Step one
 * validates the name, phone and SMS code and sends the code to be checked. Step two validates the
 * shop fields and submits that same user info object with the SMS code. Back, or a type-0 title
 * click, returns from step two to step one, or closes the screen from step one.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.CommonApi;
import com.cybelor.repairhelperfactorys.api.UserApi;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.base.InputCallback;
import com.cybelor.repairhelperfactorys.base.widget.ClearEditText;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.AddressInfo;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.util.CommonUtils;

import java.util.regex.Pattern;

/** 修改以前注册过的手机号码 */
public class ModifyRegisterInfo extends BaseActivity implements
		View.OnClickListener, InputCallback, OnTitleClickListener {

	// 倒计时按钮以及备注信息

	Button getSecurityCodeButton;
	// 修改第一步

	private Button nextButton;
	private EditText userNameEdit;
	private ClearEditText phoneEdit;
	private EditText securityCodeEdit;

	// 修改第二步

	TextView repairerNameView;
	TextView repairerPhoneView;
	TextView repairerLocationView;
	EditText repairerAddressEdit;
	TextView licenseNumberView;

	private Button okButton;

	/**
	 * Object returned by the session's getUserInfo. Step one writes the name and phone into it,
	 * and submitModify writes the shop phone and address before sending it.
	 */
	ServiceUserInfo userInfo;
	CommonTitle titleBar;
	// 两个步骤的主界面包含层
	View beforeModifyView;
	View afterModifyView;
	/**
	 * Must be non-null before submitModify sends anything; while it is null the area toast is
	 * shown instead.
	 */
	AddressInfo address;
	Handler handler = new Handler();
	int countdownSeconds = 90;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modity_register_info);
		userInfo = getUserSession().getUserInfo();
		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		getSecurityCodeButton = (Button) findViewById(R.id.modify_get_security_code);
		nextButton = (Button) findViewById(R.id.modify_next);
		userNameEdit = (EditText) findViewById(R.id.modify_user_name);
		// Assumes the session already holds user info; a null userInfo would throw here.
		userNameEdit.setText(userInfo.getmLiaisonsName());

		phoneEdit = (ClearEditText) findViewById(R.id.modify_user_phone);
		phoneEdit.formatEnabled = true;
		phoneEdit.firstGroupThree = true;
		phoneEdit.setText(userInfo.getmLiaisonsPhone());
		securityCodeEdit = (EditText) findViewById(R.id.modify_security_code);
		repairerNameView = (TextView) findViewById(R.id.modify_repairer_name);
		repairerPhoneView = (TextView) findViewById(R.id.modify_repairer_phone);
		repairerLocationView = (TextView) findViewById(R.id.modify_repairer_location);
		repairerAddressEdit = (EditText) findViewById(R.id.modify_repairer_address);
		licenseNumberView = (TextView) findViewById(R.id.modify_license_number);
		okButton = (Button) findViewById(R.id.modify_button_ok);
		okButton.setOnClickListener(this);
		getSecurityCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		beforeModifyView = findViewById(R.id.before_modify_register);
		afterModifyView = findViewById(R.id.after_modify_register);
		loadUserInfo();
	}

	/** 加载用户数据 */
	private void loadUserInfo() {
		LoadUserInfoTask task = new LoadUserInfoTask(this, this);
		UserApi.getInstance().getServiceInfo(getUserSession(), task);
	}

	public void requestPermission() {
		DialogHelper.showStatusDialog(this, 13, new CountdownCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_button_ok: // 修改
			submitModify();
			break;

		case R.id.modify_get_security_code: // 获取验证码
			// Spaces are removed before the phone is validated, and the same stripped text is
			// sent. An invalid number only shows a toast.
			if (CommonUtils.isPhoneNumber(phoneEdit.getText().toString()
					.replace(" ", ""))) {
				ModifySmsCodeTask task = new ModifySmsCodeTask(this, this);
				CommonApi.getInstance().sendSmsCode(getUserSession(),
						phoneEdit.getText().toString().replace(" ", ""), 4,
						task);
			} else {
				Toast.makeText(this, "手机号错误，请输入正确的手机号码",
						Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.modify_next: // 下一步
			// Checks run in order: name, phone, code. The first failure shows its toast and stops,
			// so an empty name with a bad phone reports only the name.
			if (TextUtils.isEmpty(userNameEdit.getText().toString())) {
				Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (CommonUtils.isPhoneNumber(phoneEdit.getText().toString()
					.replace(" ", ""))) {
				if (!TextUtils.isEmpty(securityCodeEdit.getText().toString())) {
					// Name and stripped phone are written into userInfo before the code is
					// verified, so they stay changed on that object even if verification fails.
					userInfo.setmLiaisonsName(userNameEdit.getText().toString());
					userInfo.setmLiaisonsPhone(phoneEdit.getText().toString()
							.replace(" ", ""));
					verifySecurityCode();
				} else {
					Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				Toast.makeText(this, "手机号错误，请输入正确的手机号码",
						Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}

	private void submitModify() {
		ModifyRegisterTask task = new ModifyRegisterTask(this, this);
		// Checks stop at the first failure: shop name, then area, then detailed address. Only when
		// all pass are the address and phone copied in and the request sent, along with the
		// step-one SMS code.
		if (repairerNameView.getText().toString().trim() == null
				|| repairerNameView.getText().toString().trim().equals("")) {
			Toast.makeText(this, "维修厂名称不能为空", Toast.LENGTH_LONG).show();
		} else {
			// 电话格式的匹配结果未使用
			Pattern.compile("^\\d{7,11}$").matcher(
					repairerPhoneView.getText().toString());
			if (address == null) {
				// 判断是否选择了维修厂所在区域
				Toast.makeText(this, "所在区域不能为空", Toast.LENGTH_LONG).show();
			} else if (repairerAddressEdit.getText().toString().trim().equals("")
					|| repairerAddressEdit.getText().toString().trim() == null) {
				Toast.makeText(this, "维修厂详细地址不能为空", Toast.LENGTH_LONG).show();
			} else {
				address.setmDetailAddress(repairerAddressEdit.getText().toString());
				userInfo.setmTelephone(repairerPhoneView.getText().toString());
				userInfo.setmAddress(address);
				CommonApi.getInstance().modifyProfile(getUserSession(), userInfo,
						securityCodeEdit.getText().toString(), task);
			}
		}
	}

	/** 验证修改手机验证码 */
	private void verifySecurityCode() {
		ModifyCodeCheckTask task = new ModifyCodeCheckTask(this, this);
		// Uses type 4 and the space-stripped phone, the same values passed to sendSmsCode when the
		// code was requested on this screen.
		CommonApi.getInstance().checkMsCode(getUserSession(), 4,
				phoneEdit.getText().toString().replace(" ", ""),
				securityCodeEdit.getText().toString(), task);
	}

	@Override
	public void onTitleClick(int type) {
		if (type == 0) {
			showPreviousStep();
		}
	}

	@Override
	public void setState(int STATUS) {

		// Status 4 closes the screen; any other value is ignored.
		if (STATUS == 4) {
			finish();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the initial press is checked, so a drag that starts inside the field keeps the
		// keyboard open. The event is always passed on afterwards.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
			View v = this.getCurrentFocus();
			if (isTouchOutsideEditText(v, event)) {
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(event);
	};

	// 隐藏软键盘
	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS does not hide a keyboard that was opened with SHOW_FORCED.
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private boolean isTouchOutsideEditText(View focusView, MotionEvent event) {
		boolean ret = false;

		// 如果focusView不为空且为EditText
		if (focusView != null && focusView instanceof EditText) {
			float x = event.getX();
			float y = event.getY();

			int[] focusViewCoordinate = new int[2];
			// 以view所在window为基准取得x,y坐标
			focusView.getLocationInWindow(focusViewCoordinate);

			// Bounds are the view's rectangle in window coordinates. For example, a field at (20,
			// 100) sized 300x50 covers x 20 to 320 and y 100 to 150, so a touch at (10, 120) is
			// outside. The comparisons are strict, so a touch exactly on an edge also counts as
			// outside. With no focus, or focus on a non-EditText, the result stays false.
			int minX = focusViewCoordinate[0];
			int maxX = minX + focusView.getWidth();

			int minY = focusViewCoordinate[1];
			int maxY = minY + focusView.getHeight();

			// 如果x,y坐标不在view之内亦即点击在EditText之外
			if (!(x > minX) || !(x < maxX) || !(y > minY) || !(y < maxY)) {
				ret = true;
			}
		}

		return ret;
	}

	@Override
	public void onTextEntered(String text) {
	}

	@Override
	public void onBackPressed() {
		// Back from step two first returns to step one instead of leaving.
		showPreviousStep();
	}

	public void showPreviousStep() {
		if (afterModifyView.getVisibility() == View.VISIBLE) {
			beforeModifyView.setVisibility(View.VISIBLE);
			// INVISIBLE, unlike GONE, keeps step two's layout space.
			afterModifyView.setVisibility(View.INVISIBLE);
			titleBar.setText(getResources().getString(
					R.string.modify_register_1_2));
		} else {
			finish();
		}
	}
}
