/*
 * Robolectric tests for the wallet's chain of screens. Each screen is started from the intent the
 * previous one recorded: wallet, balance, then recharge, withdrawal or records, plus the coupon
 * list and its notes page. The next helper clicks a control and takes the intent it started, and
 * payMoney builds the pay screen from that intent to check the amount passed along. The amount
 * screens are checked for their validation toasts before a valid amount goes through.
 */
package com.cybelor.repairhelperfactorys.mywallet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.AppTestBase;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.pay.activity.RechargePayActivity;
import com.cybelor.repairhelperfactorys.widget.XListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTestBase {

	/**
	 * Clicks the view and returns the intent it started, consuming it. A second call therefore
	 * sees only a later start.
	 */
	private static Intent next(Activity activity, int id) {
		click(activity, id);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Builds RechargePayActivity from the given intent and returns the amount it displays. This is
	 * how the recharge and withdrawal screens are checked: by what they hand to the pay screen.
	 */
	private static String payMoney(Intent intent) {
		Activity pay = Robolectric.buildActivity(RechargePayActivity.class, intent).setup().get();
		return ((TextView) pay.findViewById(R.id.pay_money)).getText().toString();
	}

	@Test
	public void walletLeadsToRechargeWithdrawAndRecords() throws Exception {
		logIn(newShop());
		WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
		// The balance intent is kept before the coupon click, because each call to next consumes
		// the intent it reads.
		Intent balanceIntent = next(wallet, R.id.layout_chose_my_wallet);
		assertEquals(CouponActivity.class.getName(), next(wallet, R.id.layout_chose_youhui).getComponent().getClassName());
		BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, balanceIntent).setup().get();
		click(balance, R.id.common_problem);
		// The common-problems entry only shows a toast.
		assertEquals("常见问题", ShadowToast.getTextOfLatestToast());

		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, next(balance, R.id.button_recharge)).setup().get();
		click(recharge, R.id.recharge_next);
		// An empty amount gets its own toast. A ten-digit amount is refused with the same toast as
		// a malformed one.
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		type(recharge, R.id.recharge_money, "3000000000");
		click(recharge, R.id.recharge_next);
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		type(recharge, R.id.recharge_money, "100");
		assertEquals("100", payMoney(next(recharge, R.id.recharge_next)));

		WithdrawalsActivity withdraw = Robolectric.buildActivity(WithdrawalsActivity.class, next(balance, R.id.button_withdrawals)).setup().get();
		// 12.5 is refused for withdrawal, while 80 reaches the pay screen exactly as typed.
		type(withdraw, R.id.withdrawals_money, "12.5");
		click(withdraw, R.id.withdrawals_next);
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		type(withdraw, R.id.withdrawals_money, "80");
		assertEquals("80", payMoney(next(withdraw, R.id.withdrawals_next)));

		// The balance screen's right button opens the records list. For a new shop it holds six
		// records, and tapping the first opens the record detail screen.
		balance.findViewById(R.id.right_btn).performClick();
		DetailedActivity detailed = Robolectric.buildActivity(DetailedActivity.class,
				shadowOf(balance).getNextStartedActivity()).setup().get();
		ListView records = (ListView) detailed.findViewById(R.id.detailed_listview);
		assertEquals(6, records.getAdapter().getCount());
		records.performItemClick(null, 0, 0);
		assertEquals(DetailedInformationActivity.class.getName(),
				shadowOf(detailed).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void couponsPageAndShowTheirState() throws Exception {
		JSONObject shop = newShop();
		// Ten coupons are given to the shop. The list still loads one page of ten first, and it
		// grows to 13 after the footer click.
		for (int i = 0; i < 10; i++) {
			backend.giveCoupon(shop.getString("Pid"), "活动券" + i, 5);
		}
		logIn(shop);
		final CouponActivity screen = Robolectric.setupActivity(CouponActivity.class);
		final XListView list = (XListView) screen.findViewById(R.id.coupon_listView);
		waitUntil(() -> screen.coupons.size() == 10);
		// Position 1 is a usable coupon showing 20 with no expired mark, and position 3 is an
		// expired one with the mark visible.
		View usable = list.getAdapter().getView(1, null, list);
		assertEquals("20", ((TextView) usable.findViewById(R.id.money)).getText().toString());
		assertEquals(View.GONE, usable.findViewById(R.id.expired_image).getVisibility());
		View expired = list.getAdapter().getView(3, null, list);
		assertEquals(View.VISIBLE, expired.findViewById(R.id.expired_image).getVisibility());
		// Position 11 comes after the ten coupon rows, so it is the footer that loads the next
		// page.
		list.getAdapter().getView(11, null, list).performClick();
		waitUntil(() -> screen.coupons.size() == 13);

		screen.findViewById(R.id.right_btn).performClick();
		Activity notes = Robolectric.buildActivity(CouponWebViewActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		final WebView web = (WebView) notes.findViewById(R.id.pay_web_webview);
		// The notes page sets its address asynchronously, so the test waits for any loaded address
		// before comparing it with the Help/4 page.
		waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals(backend.baseUrl() + "Help/4", shadowOf(web).getLastLoadedUrl());
	}
}
