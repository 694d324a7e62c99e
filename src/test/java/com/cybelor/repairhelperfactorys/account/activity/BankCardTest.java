/*
 * Exercises adding, checking, editing and deleting the shop's bank card through
 * AccountBindingActivity and AddBankCardActivity against the BackendServer. Each screen is used
 * only after its first reply has arrived, which binding() and open() detect through fields the
 * activities set. save() treats the add screen finishing as success. Results are checked both on
 * screen and by asking the backend directly.
 */
package com.cybelor.repairhelperfactorys.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.AppTestBase;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.wheeltime.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BankCardTest extends AppTestBase {

	/**
	 * bankAccount is read straight from the activity and becomes non-null once the account reply
	 * has been handled.
	 */
	private static AccountBindingActivity binding() throws Exception {
		final AccountBindingActivity binding = Robolectric.setupActivity(AccountBindingActivity.class);
		waitUntil(() -> binding.bankAccount != null);
		return binding;
	}

	private static AddBankCardActivity open(Intent intent) throws Exception {
		final AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, intent).setup().get();
		waitUntil(() -> add.bankList != null);
		return add;
	}

	/**
	 * Success is taken as the add screen finishing; a save the screen rejects makes waitUntil time
	 * out after ten seconds.
	 */
	private static void save(final AddBankCardActivity add) throws Exception {
		click(add, R.id.submit_bank_info);
		waitUntil(() -> add.isFinishing());
	}

	@Test
	public void addsACardAndSeesIt() throws Exception {
		JSONObject shop = newShop();
		logIn(shop);
		AccountBindingActivity binding = binding();
		// A new shop has no card, so the delete view stays hidden.
		assertEquals(View.GONE, binding.findViewById(R.id.account_binding_delete_view).getVisibility());
		click(binding, R.id.account_binding_add_btn);
		AddBankCardActivity add = open(shadowOf(binding).getNextStartedActivity());

		click(add, R.id.select_deposit_bank);
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.picker_first)).setCurrentItem(1);
		((WheelView) picker.findViewById(R.id.picker_second)).setCurrentItem(1);
		picker.findViewById(R.id.picker_confirm).performClick();
		assertEquals("中国建设银行 信用卡", text(add, R.id.show_select_bank));
		type(add, R.id.add_bank_card_cardholder, "张三");
		type(add, R.id.account_bank_address, "深圳南山支行");
		type(add, R.id.account_number, "6222021234567890123");
		// The number is shown in groups of four as typed: 19 digits give four full groups and a
		// last group of three.
		assertEquals("6222 0212 3456 7890 123", text(add, R.id.account_number));
		save(add);
		JSONObject card = ((JSONObject) ask("Commons/GetBankAccountInfo_V2", new JSONObject()))
				.getJSONObject("BankAccountInfo");
		assertEquals("1", card.getString("Type"));

		binding = binding();
		assertEquals("中国建设银行", text(binding, R.id.account_bank_name));
		// The binding screen shows only the last four digits, 0123 of 6222021234567890123,
		// followed by the card kind.
		assertEquals("尾号0123信用卡", text(binding, R.id.account_bank_number));
		assertEquals(View.GONE, binding.findViewById(R.id.account_binding_add_view).getVisibility());
	}

	@Test
	public void cardChecksRunInOrder() throws Exception {
		logIn(newShop());
		AddBankCardActivity add = open(new Intent());
		// Each invalid input is fixed only after its toast has been seen, while later fields stay
		// invalid. This proves the order of the checks: completeness, then holder name, then
		// branch address, then card number.
		click(add, R.id.submit_bank_info);
		assertEquals("请确认输入信息完整", ShadowToast.getTextOfLatestToast());
		click(add, R.id.select_deposit_bank);
		// Confirming without turning the wheels picks the first entry of each.
		ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm).performClick();
		assertEquals("中国工商银行 储蓄卡", text(add, R.id.show_select_bank));
		// 31 characters, one over the holder-name limit.
		type(add, R.id.add_bank_card_cardholder, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
		type(add, R.id.account_bank_address, "深圳南山支行");
		type(add, R.id.account_number, "6222");
		click(add, R.id.submit_bank_info);
		assertEquals("持卡人姓名不能超过30个字", ShadowToast.getTextOfLatestToast());
		type(add, R.id.add_bank_card_cardholder, "张三");
		// new char[51] holds 51 NUL characters, which the replace turns into 51 copies, one over
		// the address limit.
		type(add, R.id.account_bank_address, new String(new char[51]).replace('\0', '路'));
		click(add, R.id.submit_bank_info);
		assertEquals("开户支行地址不能超过50个字", ShadowToast.getTextOfLatestToast());
		type(add, R.id.account_bank_address, "深圳南山支行");
		click(add, R.id.submit_bank_info);
		assertEquals("银行卡号有误，请重新输入", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());

		// With no bank list, because its request failed, the bank selector only says so.
		AddBankCardActivity offline = openOffline(AddBankCardActivity.class);
		click(offline, R.id.select_deposit_bank);
		assertEquals("暂无银行数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editsAndDeletesTheCard() throws Exception {
		logIn(newShop());
		AddBankCardActivity add = open(new Intent());
		click(add, R.id.select_deposit_bank);
		ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm).performClick();
		type(add, R.id.add_bank_card_cardholder, "张三");
		type(add, R.id.account_bank_address, "深圳南山支行");
		type(add, R.id.account_number, "6222021234567890");
		save(add);

		final AccountBindingActivity binding = binding();
		click(binding, R.id.account_binding_delete_view);
		// Clicking account_binding_delete_view starts the add screen with the saved card filled
		// in.
		AddBankCardActivity edit = open(shadowOf(binding).getNextStartedActivity());
		assertEquals("中国工商银行 储蓄卡", text(edit, R.id.show_select_bank));
		assertEquals("张三", text(edit, R.id.add_bank_card_cardholder));
		type(edit, R.id.add_bank_card_cardholder, "李四");
		save(edit);
		// onResume is called by hand so the binding screen reloads after the edit; the number then
		// ends in 7890, the last four digits of the 16-digit card.
		binding.onResume();
		waitUntil(() -> "尾号7890储蓄卡".equals(text(binding, R.id.account_bank_number)));

		click(binding, R.id.account_binding_delete_btn);
		// This confirmation is a platform AlertDialog, so it is found through ShadowAlertDialog
		// rather than shownDialog().
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitUntil(() -> binding.findViewById(R.id.account_binding_add_view).getVisibility() == View.VISIBLE);
		assertTrue(((JSONObject) ask("Commons/GetBankAccountInfo_V2", new JSONObject()))
				.getJSONObject("BankAccountInfo").length() == 0);
		// The edit screen's intent was already consumed, so null means the delete started no
		// screen.
		assertNull(shadowOf(binding).getNextStartedActivity());
	}
}
