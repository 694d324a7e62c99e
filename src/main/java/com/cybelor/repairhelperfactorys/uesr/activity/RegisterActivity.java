/*
 * Two-step registration screen for a new repair-shop account. Step one collects the contact name,
 * phone, SMS code and agreement to the terms, then asks the server to check the code. Step two
 * collects the shop name, phone, area, detailed address and license number, and sends them with
 * the same SMS code in a new ServiceUserInfo. The area comes back from SelectAreaActivity and is
 * held until submission. Back, or a type-0 title click, returns to step one or closes the screen.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.CommonApi;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.base.InputCallback;
import com.cybelor.repairhelperfactorys.base.widget.ClearEditText;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.base.widget.SelectPopupWindow;
import com.cybelor.repairhelperfactorys.entity.AddressInfo;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.mywallet.activity.CouponWebViewActivity;
import com.cybelor.repairhelperfactorys.util.CommonUtils;

import java.util.regex.Pattern;

/** 注册界面 */
public class RegisterActivity extends BaseActivity implements
		View.OnClickListener, InputCallback, OnTitleClickListener {

	CommonTitle titleBar;
	// 倒计时按钮以及备注信息.

	Button getSecurityCodeButton;

	// 注册第一步

	private Button nextButton;
	private EditText userNameEdit;
	ClearEditText phoneEdit;
	private EditText securityCodeEdit;
	private CheckBox agreeCheckBox;
	private TextView infoLinkView;

	// 注册第二步

	private EditText repairerNameEdit;
	ClearEditText repairerPhoneEdit;
	private TextView locationView;
	private EditText repairerAddressEdit;
	private EditText licenseNumberEdit;
	private Button showLicenseButton;

	private Button okButton;

	/**
	 * Null until an area is picked; submitRegistration refuses to send while it is null.
	 */
	private AddressInfo address;

	/**
	 * Containers for the two steps; the visible one decides what Back does.
	 */
	View beforeRegisterView;
	View afterRegisterView;

	private SelectPopupWindow licensePopup;

	private View locationLayout;

	/**
	 * onActivityResult reads the area extras only for this code together with RESULT_OK.
	 */
	private final int selectAreaRequestCode = 1008;

	Handler handler = new Handler();
	int countdownSeconds = 90;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		getSecurityCodeButton = (Button) findViewById(R.id.get_security_code);
		nextButton = (Button) findViewById(R.id.next);
		userNameEdit = (EditText) findViewById(R.id.user_name);
		phoneEdit = (ClearEditText) findViewById(R.id.user_phone);

		agreeCheckBox = (CheckBox) findViewById(R.id.cb_info);
		agreeCheckBox.setOnClickListener(this);
		infoLinkView = (TextView) findViewById(R.id.tv_info);
		phoneEdit.formatEnabled = true;
		phoneEdit.firstGroupThree = true;
		securityCodeEdit = (EditText) findViewById(R.id.security_code);
		repairerNameEdit = (EditText) findViewById(R.id.repairer_name);
		repairerPhoneEdit = (ClearEditText) findViewById(R.id.repairer_phone);
		repairerPhoneEdit.formatEnabled = true;
		repairerPhoneEdit.firstGroupThree = true;
		locationView = (TextView) findViewById(R.id.repairer_location);
		repairerAddressEdit = (EditText) findViewById(R.id.repairer_address);
		licenseNumberEdit = (EditText) findViewById(R.id.license_number);
		showLicenseButton = ((Button) findViewById(R.id.show_license_number));
		showLicenseButton.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.button_ok);
		okButton.setOnClickListener(this);
		infoLinkView.setOnClickListener(this);
		getSecurityCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		locationLayout = findViewById(R.id.layout_chose_location);
		locationLayout.setOnClickListener(this);
		beforeRegisterView = findViewById(R.id.before_register);
		afterRegisterView = findViewById(R.id.after_register);

	}

	/** 校验注册验证码 */
	public void verifySecurityCode() {
		RegisterCodeCheckTask task = new RegisterCodeCheckTask(this, this);
		// Type 0 and the space-stripped phone match the values passed to sendSmsCode in onClick,
		// so the check refers to the code that was requested.
		CommonApi.getInstance().checkMsCode(getUserSession(), 0,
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
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN the keyboard is hidden first and the event is then dispatched normally.
		// Other actions go to the window first, and the activity's own onTouchEvent runs only if
		// the window did not consume them.
		boolean ret = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (null != imm) {
					// Flag 0 hides the keyboard however it was shown, unlike the HIDE_NOT_ALWAYS
					// used on the modify screen.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			ret = super.dispatchTouchEvent(ev);
		} else {
			Window win = getWindow();
			ret = win.superDispatchTouchEvent(ev) || onTouchEvent(ev);
		}
		return ret;
	};

	public boolean isTouchOutsideEditText(View focusView, MotionEvent event) {
		boolean ret = false;

		// 如果focusView不为空且为EditText
		if (focusView != null && focusView instanceof EditText) {
			float x = event.getX();
			float y = event.getY();

			int[] focusViewCoordinate = new int[2];
			// 以view所在window为基准取得x,y坐标
			focusView.getLocationInWindow(focusViewCoordinate);

			// Same rule as the modify screen: window-relative bounds with strict comparisons. For
			// example, a field at (0, 200) sized 400x60 gives y 200 to 260, so a touch at (200,
			// 260) counts as outside.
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

	public void requestPermission() {
		DialogHelper.showStatusDialog(this, 13,
				new RegisterCountdownCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_chose_location: // 选择区域（维修厂所在区域）.
			Intent i = new Intent(this, SelectAreaActivity.class);
			startActivityForResult(i, selectAreaRequestCode);
			break;
		case R.id.show_license_number: // 显示营业执照实例
			// A new popup is created on every click and replaces the reference to the previous
			// one.
			licensePopup = new SelectPopupWindow(this);
			licensePopup.showAtLocation((View) findViewById(R.id.register_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.button_ok: // 完成注册并提交数据
			submitRegistration();
			break;
		case R.id.get_security_code: // 获取验证码

			// Spaces are removed before validating and sending; an invalid number only shows a
			// toast.
			if (CommonUtils.isPhoneNumber(phoneEdit
					.getText().toString().replace(" ", ""))) {
				RegisterSmsCodeTask task = new RegisterSmsCodeTask(this, this);
				CommonApi.getInstance().sendSmsCode(getUserSession(),
						phoneEdit.getText().toString().replace(" ", ""), 0,
						task);
			} else {
				Toast.makeText(this, "手机号错误，请输入正确的手机号码",
						Toast.LENGTH_LONG).show();

			}
			break;
		case R.id.tv_info: // 查看协议
			Intent intent = new Intent(this, CouponWebViewActivity.class);
			intent.putExtra("Type", 1);
			startActivity(intent);
			break;
		case R.id.next: // 下一步
			// Checks run in order: name, phone, code, agreement box. The first failure shows its
			// toast and nothing is sent. No field values are stored here; submitRegistration reads
			// them from the views later.
			if (TextUtils.isEmpty(userNameEdit.getText().toString())) {
				Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (CommonUtils.isPhoneNumber(phoneEdit.getText().toString()
					.replace(" ", ""))) {
				if (!TextUtils.isEmpty(securityCodeEdit.getText().toString())) {
					if (agreeCheckBox.isChecked()) {
					verifySecurityCode();
					} else {
						Toast.makeText(this, "请同意协议", Toast.LENGTH_SHORT)
								.show();
						return;
					}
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

	public void submitRegistration() {
		RegisterFinishTask task = new RegisterFinishTask(this, this);
		// Checks stop at the first failure: shop name, shop phone, area, detailed address. The
		// shop phone, with spaces removed, must be exactly 7 to 11 digits. For example, "021 8888
		// 6666" becomes "02188886666" (11 digits) and passes, while a number containing a hyphen
		// fails.
		if (repairerNameEdit.getText().toString().trim() == null
				|| repairerNameEdit.getText().toString().trim().equals("")) {
			Toast.makeText(this, "维修厂名称不能为空", Toast.LENGTH_LONG).show();
		} else if (!Pattern.compile("^\\d{7,11}$")
				.matcher(repairerPhoneEdit.getText().toString().replace(" ", ""))
				.matches()) {

			Toast.makeText(this, "请写正确的维修厂电话号码", Toast.LENGTH_LONG).show();
		} else if (address == null) {

			Toast.makeText(this, "所在区域不能为空", Toast.LENGTH_LONG).show();
		} else if (repairerAddressEdit.getText().toString().trim().equals("")
				|| repairerAddressEdit.getText().toString().trim() == null) {

			Toast.makeText(this, "维修厂详细地址不能为空", Toast.LENGTH_LONG).show();
		} else {
			// The detailed address is written into the picked area object only now, so it travels
			// with the area fields.
			address.setmDetailAddress(repairerAddressEdit.getText().toString());
			// 这里post注册的数据.
			ServiceUserInfo info = new ServiceUserInfo();
			// Step-one contact name and phone are read again from the views, so edits made after
			// the code check are what get sent.
			info.setmCompanyName(repairerNameEdit.getText().toString());
			info.setmTelephone(repairerPhoneEdit.getText().toString()
					.replace(" ", ""));
			info.setmAddress(address);
			info.setmBusinessLicenseNum(licenseNumberEdit.getText().toString());
			info.setmLiaisonsName(userNameEdit.getText().toString());
			info.setmLiaisonsPhone(phoneEdit.getText().toString()
					.replace(" ", ""));
			CommonApi.getInstance().register(getUserSession(), info,
					securityCodeEdit.getText().toString(), task);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Handled before super. A RESULT_OK under this code is expected to carry an Intent with
		// the area extras, because data is read directly.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == selectAreaRequestCode) {
			String province = data.getStringExtra("province");
			String city = data.getStringExtra("city");
			String district = data.getStringExtra("district");
			// Each pick replaces the previous AddressInfo. The province is only displayed, for
			// example "P  C  D" with two spaces between parts, and is not stored in the object.
			address = new AddressInfo();
			address.setmCityPid(data.getStringExtra("CityPid"));
			address.setmCityName(city);
			address.setmDistPid(data.getStringExtra("DistrictPid"));
			address.setmDistName(district);
			locationView.setText(province + "  " + city + "  " + district);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setState(int STATUS) {
		// Status 4 closes the screen; other values are ignored.
		if (STATUS == 4) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back from step two returns to step one instead of leaving.
		showPreviousStep();
	}

	public void showPreviousStep() {
		if (afterRegisterView.getVisibility() == View.VISIBLE) {
			beforeRegisterView.setVisibility(View.VISIBLE);
			afterRegisterView.setVisibility(View.INVISIBLE);
			titleBar.setText(getResources().getString(R.string.register_1_2));
		} else {
			finish();
		}
	}

	@Override
	public void onTextEntered(String text) {
	}
}
