/*
 * Robolectric tests of the shop's account screens: two-step registration with an SMS code, the
 * level-by-level area picker, the agreement page, password change, editing the registration info
 * and the contact page. Tests read SMS codes and passwords from the backend's outbox instead of a
 * phone, and confirm the app's status dialogs through confirmDialog. Where a server result
 * matters, they log in directly against the backend to check what it stored.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.AppTestBase;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.RegionInfo;
import com.cybelor.repairhelperfactorys.mywallet.activity.CouponWebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.BackendServer;

public class ShopAccountTest extends AppTestBase {

	/**
	 * The backend's code text ends with the code, formatted with %06d so it is always six digits
	 * (42 becomes 000042); the last six characters are therefore the code. This assumes the last
	 * text to the phone is a code message, and throws a NullPointerException when nothing was sent
	 * to it.
	 */
	private static String code(String phone) {
		String sms = backend.lastSms(phone);
		return sms.substring(sms.length() - 6);
	}

	/** Presses the OK of the status dialog that shows now. */
	private static void confirmDialog(String title) throws Exception {
		// Waits for a dialog that has the title view, checks the title (which names the step that
		// succeeded), then presses its single OK button.
		waitUntil(() -> shownDialog() != null && shownDialog().findViewById(R.id.publish_title_text) != null);
		Dialog dialog = shownDialog();
		assertEquals(title, ((TextView) dialog.findViewById(R.id.publish_title_text)).getText().toString());
		dialog.findViewById(R.id.button_type_sure_ok).performClick();
	}

	/**
	 * Clicks the first row whose RegionInfo name matches, passing the index as both position and
	 * id. A missing name fails the test with an AssertionError that carries it.
	 */
	private static void tapRow(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((RegionInfo) list.getAdapter().getItem(i)).getmName().equals(name)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void shopRegistersAndGetsItsPasswordBySms() throws Exception {
		String phone = "13912345678";
		final RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		type(register, R.id.user_name, "李四");
		type(register, R.id.user_phone, phone);
		// Requesting a code shows the "验证码已发送" dialog. After that the button stays disabled and
		// shows a countdown ending in 秒.
		click(register, R.id.get_security_code);
		confirmDialog("验证码已发送");
		assertFalse(register.findViewById(R.id.get_security_code).isEnabled());
		assertTrue(text(register, R.id.get_security_code).endsWith("秒"));
		type(register, R.id.security_code, code(phone));
		// Step one also needs the agreement box ticked. With a valid code, the after_register step
		// appears with the phone filled in; spaces are removed for the comparison.
		register.findViewById(R.id.cb_info).performClick();
		click(register, R.id.next);
		waitUntil(() -> register.findViewById(R.id.after_register).getVisibility() == View.VISIBLE);
		assertEquals(phone, text(register, R.id.repairer_phone).replace(" ", ""));

		type(register, R.id.repairer_name, "顺风汽修");
		// These extras are fed back through receiveResult as SelectAreaActivity's answer. The
		// register screen then shows province, city and district joined by two spaces.
		Intent area = new Intent().putExtra("province", "广东省").putExtra("city", "深圳市")
				.putExtra("district", "南山区").putExtra("CityPid", "4403").putExtra("DistrictPid", "440305");
		click(register, R.id.layout_chose_location);
		Intent pick = shadowOf(register).getNextStartedActivity();
		assertEquals(SelectAreaActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(register).receiveResult(pick, Activity.RESULT_OK, area);
		assertEquals("广东省  深圳市  南山区", text(register, R.id.repairer_location));
		type(register, R.id.repairer_address, "科技园2号");
		// Submitting shows "注册成功" and finishes the screen. The server opens the account with the
		// contact phone as its login and texts a random initial password.
		click(register, R.id.button_ok);
		confirmDialog("注册成功");
		assertTrue(register.isFinishing());

		// The last text to the phone now ends with that password, and logging in with it returns
		// the entered repair shop name as CompanyName.
		String password = backend.passwordOf(phone);
		assertTrue(backend.lastSms(phone).endsWith(password));
		assertEquals("顺风汽修", backend.login(phone, password).getString("CompanyName"));
	}

	@Test
	public void registerChecksEachFieldInOrder() throws Exception {
		final RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		// Each press of next reports only the first failing check, so fields are filled one at a
		// time: name, phone format, code, agreement, and finally the server's check of the code.
		click(register, R.id.next);
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		type(register, R.id.user_name, "李四");
		type(register, R.id.user_phone, "12345");
		click(register, R.id.next);
		assertEquals("手机号错误，请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(register, R.id.user_phone, "13912340000");
		click(register, R.id.next);
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		// No code was ever sent to this phone, so the server has none stored for it. "000000"
		// therefore fails with "验证码错误", and the form stays on step one.
		type(register, R.id.security_code, "000000");
		click(register, R.id.next);
		assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
		register.findViewById(R.id.cb_info).performClick();
		click(register, R.id.next);
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, register.findViewById(R.id.before_register).getVisibility());

		// Shows step two by hand, skipping the code, to test its checks in order: company name,
		// phone format, area, then detailed address.
		register.findViewById(R.id.before_register).setVisibility(View.GONE);
		register.findViewById(R.id.after_register).setVisibility(View.VISIBLE);
		click(register, R.id.button_ok);
		assertEquals("维修厂名称不能为空", ShadowToast.getTextOfLatestToast());
		type(register, R.id.repairer_name, "顺风汽修");
		type(register, R.id.repairer_phone, "123");
		click(register, R.id.button_ok);
		assertEquals("请写正确的维修厂电话号码", ShadowToast.getTextOfLatestToast());
		type(register, R.id.repairer_phone, "07558888888");
		click(register, R.id.button_ok);
		assertEquals("所在区域不能为空", ShadowToast.getTextOfLatestToast());
		click(register, R.id.layout_chose_location);
		// Only a city extra comes back, which is enough for the area check to pass, so the address
		// check is reached next.
		shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("city", "深圳市"));
		click(register, R.id.button_ok);
		assertEquals("维修厂详细地址不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void areaIsPickedLevelByLevel() throws Exception {
		final SelectAreaActivity select = Robolectric.setupActivity(SelectAreaActivity.class);
		final ListView provinces = (ListView) select.findViewById(R.id.province_listview);
		// The province list fills asynchronously. The backend takes a region's level from its Pid
		// length: four characters such as 4403 is a city, six such as 440305 is a district. The
		// seed holds two provinces.
		waitUntil(() -> provinces.getAdapter() != null);
		assertEquals(2, provinces.getAdapter().getCount());
		tapRow(provinces, "广东省");
		final ListView cities = (ListView) select.findViewById(R.id.city_listview);
		waitUntil(() -> cities.getAdapter() != null);
		// Back from the city list returns to the provinces and restores the title "所在地区". Tapping
		// the province again must show its two cities.
		select.onBackPressed();
		assertEquals(View.VISIBLE, provinces.getVisibility());
		assertEquals("所在地区", text(select, R.id.text));
		tapRow(provinces, "广东省");
		waitUntil(() -> cities.getVisibility() == View.VISIBLE && cities.getAdapter().getCount() == 2);
		tapRow(cities, "深圳市");
		// The cities go at the tap, so a back before the districts arrive returns to them.
		assertEquals(View.INVISIBLE, cities.getVisibility());
		final ListView districts = (ListView) select.findViewById(R.id.city_district);
		waitUntil(() -> districts.getAdapter() != null);
		// Tapping a district finishes the picker with the chosen names and Pids as result extras.
		tapRow(districts, "南山区");
		assertTrue(select.isFinishing());
		Intent result = shadowOf(select).getResultIntent();
		assertEquals("深圳市", result.getStringExtra("city"));
		assertEquals("440305", result.getStringExtra("DistrictPid"));
	}

	@Test
	public void agreementPageLoadsTheServedUrl() throws Exception {
		// Type 1 asks the server for help page 1. The page loads the URL it gets back and titles
		// itself with the agreement's name.
		Intent intent = new Intent().putExtra("Type", 1);
		final CouponWebViewActivity page = Robolectric.buildActivity(CouponWebViewActivity.class, intent).setup().get();
		final WebView web = (WebView) page.findViewById(R.id.pay_web_webview);
		waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals(backend.baseUrl() + "Help/1", shadowOf(web).getLastLoadedUrl());
		assertEquals("注册协议", text(page, R.id.text));
	}

	@Test
	public void passwordChangeLogsOutAndOnlyTheNewOneWorks() throws Exception {
		JSONObject shop = newShop();
		String phone = shop.getString("LiaisonsPhone");
		String old = backend.passwordOf(phone);
		logIn(shop);
		final ChangePassWordActivity change = Robolectric.setupActivity(ChangePassWordActivity.class);
		// Validation order: empty fields first, then the two new passwords must match, and only
		// after that does the server check the old one ("原密码错误").
		click(change, R.id.sure);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		type(change, R.id.old_pwd, "wrong");
		type(change, R.id.new_pwd, "abc123");
		type(change, R.id.new_pwd_again, "abc124");
		click(change, R.id.sure);
		assertEquals("两次填写的密码不一致", ShadowToast.getTextOfLatestToast());
		type(change, R.id.new_pwd_again, "abc123");
		click(change, R.id.sure);
		waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(change, R.id.old_pwd, old);
		click(change, R.id.sure);
		// Success logs the shop out and sends it to LoginActivity with isChangePassWord set to
		// true.
		confirmDialog("密码修改成功");
		waitUntil(() -> change.isFinishing());
		Intent login = shadowOf(change).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("isChangePassWord", false));
		assertFalse(app().getUserSession().isLoggedIn());
		// The server now accepts only the new password. Login with the old one must throw
		// BackendServer.Failure; reaching the AssertionError means it did not.
		backend.login(phone, "abc123");
		try {
			backend.login(phone, old);
			throw new AssertionError("old password still works");
		} catch (BackendServer.Failure expected) {
		}
	}

	@Test
	public void registrationInfoTakesANewAddress() throws Exception {
		JSONObject shop = newShop();
		String phone = shop.getString("LiaisonsPhone");
		logIn(shop);
		final ModifyRegisterInfo modify = Robolectric.setupActivity(ModifyRegisterInfo.class);
		// The screen starts from the session's user info: newShop's contact name 张三 and its phone.
		assertEquals("张三", text(modify, R.id.modify_user_name));
		assertEquals(phone, text(modify, R.id.modify_user_phone).replace(" ", ""));
		// Editing needs a type-4 code sent to the contact phone. Once that code is confirmed, the
		// second step opens showing the shop's name, area and address.
		click(modify, R.id.modify_get_security_code);
		confirmDialog("验证码已发送");
		type(modify, R.id.modify_security_code, code(phone));
		click(modify, R.id.modify_next);
		waitUntil(() -> modify.findViewById(R.id.after_modify_register).getVisibility() == View.VISIBLE);
		assertEquals("顺达汽修", text(modify, R.id.modify_repairer_name));
		assertEquals("深圳市  南山区", text(modify, R.id.modify_repairer_location));
		assertEquals("科技园1号", text(modify, R.id.modify_repairer_address));
		type(modify, R.id.modify_repairer_address, "科技园9号");
		// Saving updates both the session copy and the server's record of the address, and the
		// shop stays logged in.
		click(modify, R.id.modify_button_ok);
		confirmDialog("修改成功");
		assertTrue(modify.isFinishing());
		assertEquals("科技园9号", app().getUserSession().getUserInfo().getmAddress().getmDetailAddress());
		assertTrue(app().getUserSession().isLoggedIn());
		assertEquals("科技园9号", backend.login(phone, backend.passwordOf(phone))
				.getJSONObject("Address").getString("DetailAddress"));
	}

	@Test
	public void contactUsShowsAndCallsThePhone() throws Exception {
		final ContactActivity contact = Robolectric.setupActivity(ContactActivity.class);
		// Contact info loads asynchronously. The call button then asks for confirmation before it
		// starts ACTION_CALL.
		waitUntil(() -> text(contact, R.id.tele_number).contains("4008001234"));
		assertTrue(text(contact, R.id.mail_address).contains("service@repairshop.example"));
		click(contact, R.id.call_us);
		shownDialog().findViewById(R.id.button_multi_ok).performClick();
		Intent call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());

		// Without the contact info, a tap on call does nothing.
		ContactActivity offline = openOffline(ContactActivity.class);
		click(offline, R.id.call_us);
		// Passes when no dialog was shown, or when the latest dialog lacks the confirm button.
		assertTrue(shownDialog() == null || shownDialog().findViewById(R.id.button_multi_ok) == null);
	}
}
