/*
 * Robolectric tests for paying a requirement, and for recharging, through the Alipay SDK's PayTask
 * or the web cashier served by the test backend. PayTask.setPaying and backend.setCashierPays are
 * static switches that decide whether a provider accepts the payment. A refused payment shows an
 * alert and leaves the requirement's status at 4. An accepted one shows a success dialog, finishes
 * the pay screen and sets the status to 6. The cashier path is run by hand: the test builds
 * PayWebActivity, reads the redirect the cashier would give, and passes the web screen's result
 * back to the pay screen.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cybelor.repairhelperfactorys.AppTestBase;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.widget.XListView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class PayTest extends AppTestBase {

	@After
	public void providersRefuseAgain() {
		// Both switches are static and outlive a single test. Resetting them after each test makes
		// every test start with both providers refusing.
		PayTask.setPaying(false);
		backend.setCashierPays(false);
	}

	private static PayActivity payScreen(String pid, String money) {
		Intent intent = new Intent().putExtra("RequirementPid", pid).putExtra("money", money);
		return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
	}

	private static void waitForPrompt(String message) throws Exception {
		// Polls until the latest alert dialog carries the expected message, then dismisses it so
		// the screen can be used again.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
	}

	/** Waits for "支付成功" and presses its button. */
	private static void confirmSuccess(Activity screen) throws Exception {
		// shownDialog can be null, or a dialog whose layout has no title view, which is why the
		// condition checks both before reading the title.
		waitUntil(() -> shownDialog() != null && shownDialog().findViewById(R.id.publish_title_text) != null
				&& "支付成功".equals(((TextView) shownDialog().findViewById(R.id.publish_title_text)).getText().toString()));
		shownDialog().findViewById(R.id.button_type_sure_ok).performClick();
		assertTrue(screen.isFinishing());
	}

	/** The web cashier's page after the payer presses pay there, as the WebView would reach it. */
	private static String cashierEnd(String paymentUrl) throws Exception {
		// Requests the cashier's /Pay address without following redirects and returns the Location
		// header, which is the page the WebView would move to next.
		HttpURLConnection press = (HttpURLConnection) new URL(paymentUrl + "/Pay").openConnection();
		press.setInstanceFollowRedirects(false);
		press.getResponseCode();
		return press.getHeaderField("Location");
	}

	/** Opens the cashier page, presses pay there and hands the pay screen what the page returns. */
	private static void payOnCashier(PayActivity pay, Intent page) throws Exception {
		PayWebActivity web = Robolectric.buildActivity(PayWebActivity.class, page).setup().get();
		WebView view = (WebView) web.findViewById(R.id.pay_web_webview);
		String cashier = page.getStringExtra("pay-web-url");
		assertEquals(cashier, shadowOf(view).getLastLoadedUrl());
		// Handing that address to the WebViewClient's onPageStarted is what makes PayWebActivity
		// decide the outcome and finish. Its result code and intent are then delivered to the pay
		// screen.
		shadowOf(view).getWebViewClient().onPageStarted(view, cashierEnd(cashier), null);
		assertTrue(web.isFinishing());
		shadowOf(pay).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
	}

	@Test
	public void alipayPaysOnlyWhenTheProviderDoes() throws Exception {
		logIn(newShop());
		String pid = requirementAt(4, 200);
		final PayActivity pay = payScreen(pid, "200.00");
		assertEquals("200.00", text(pay, R.id.pay_money));
		// For a new shop, two coupons are counted as usable on this requirement.
		waitUntil(() -> "2".equals(text(pay, R.id.coupon_can_used)));
		// layout_one chooses Alipay. With the provider refusing, the first attempt fails and the
		// status stays at 4.
		click(pay, R.id.layout_one);
		click(pay, R.id.confirm_to_pay);
		waitForPrompt("支付失败，请重试");
		assertEquals(4, statusOf(pid));

		PayTask.setPaying(true);
		click(pay, R.id.confirm_to_pay);
		confirmSuccess(pay);
		assertEquals(6, statusOf(pid));
		// The last broadcast sent is the refresh action with "parent" set to "end".
		List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
		assertEquals("com.cybelor.repairhelperfactorys.refresh", broadcasts.get(broadcasts.size() - 1).getAction());
		assertEquals("end", broadcasts.get(broadcasts.size() - 1).getStringExtra("parent"));
	}

	@Test
	public void webCashierFailsThenSucceeds() throws Exception {
		logIn(newShop());
		String pid = requirementAt(4, 150);
		PayActivity pay = payScreen(pid, "150.00");
		// layout_two chooses the web cashier, which is started for a result only after an
		// asynchronous step. peek waits for it without consuming it.
		click(pay, R.id.layout_two);
		click(pay, R.id.confirm_to_pay);
		waitUntil(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
		Intent page = shadowOf(pay).getNextStartedActivityForResult().intent;
		payOnCashier(pay, page);
		waitForPrompt("支付失败，请重试");

		backend.setCashierPays(true);
		// The same cashier intent is reused for the second attempt, after the cashier has been
		// switched to accept.
		payOnCashier(pay, page);
		confirmSuccess(pay);
		assertEquals(6, statusOf(pid));
	}

	@Test
	public void couponThatCoversAllPaysNothingMore() throws Exception {
		logIn(newShop());
		String pid = requirementAt(4, 20);
		final PayActivity pay = payScreen(pid, "20.00");
		waitUntil(() -> "2".equals(text(pay, R.id.coupon_can_used)));
		click(pay, R.id.pay_coupons_list);
		Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
		final PayCouponActivity coupons = Robolectric.buildActivity(PayCouponActivity.class, pick).setup().get();
		final XListView list = (XListView) coupons.findViewById(R.id.coupon_listView);
		// The list is allowed to fill before a row is picked. Row 1 is a coupon that covers the
		// whole reward of 20.
		waitUntil(() -> list.getAdapter().getCount() == 4);
		list.performItemClick(null, 1, 1);
		assertTrue(coupons.isFinishing());
		shadowOf(pay).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		// With the full 20 offset, the amount due shows 0.0. These values have one decimal, unlike
		// the "20.00" extra, and the payment-method section is hidden.
		assertEquals("0.0", text(pay, R.id.pay_money));
		assertEquals("20.0", text(pay, R.id.pay_offset_money));
		assertEquals(View.GONE, pay.findViewById(R.id.pay_way_layout).getVisibility());
		click(pay, R.id.confirm_to_pay);
		confirmSuccess(pay);
		assertEquals(6, statusOf(pid));
		// After the payment, the coupon query for status 1 returns exactly one entry.
		assertEquals("1", String.valueOf(((org.json.JSONObject) ask("Service/GetCouponsByStatus",
				new org.json.JSONObject().put("Status", 1).put("Start", 0).put("Length", 10))).getJSONArray("CouponInfos").length()));
	}

	@Test
	public void rechargeGoesThroughAlipay() throws Exception {
		logIn(newShop());
		// recharge_money is an int extra, so the amount shows as "100", with no decimals.
		RechargePayActivity recharge = Robolectric.buildActivity(RechargePayActivity.class,
				new Intent().putExtra("recharge_money", 100)).setup().get();
		assertEquals("100", text(recharge, R.id.pay_money));
		click(recharge, R.id.layout_one);
		click(recharge, R.id.confirm_to_pay);
		waitForPrompt("支付失败，请重试");
		PayTask.setPaying(true);
		click(recharge, R.id.confirm_to_pay);
		confirmSuccess(recharge);
	}
}
