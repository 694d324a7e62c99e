/*
 * Shows the transaction list and a filter popup. onCreate binds a DetailedAdapter, built from this
 * context alone, to the list; tapping any row opens DetailedInformationActivity. The title's right
 * button builds a new popup with four filter buttons and shows it under the title bar. Taps on
 * those buttons come back to onClick here, which restyles them so only the tapped one looks
 * selected. initPopupWindow must run before showPopupWindow or onClick, since it creates the popup
 * and the button fields they use.
 */
package com.cybelor.repairhelperfactorys.mywallet.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.mywallet.adapter.DetailedAdapter;

/**
 * 
 * 
 * 我的资产-交易记录
 * 
 */

public class DetailedActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnTitleClickListener {

	private CommonTitle titleBar;

	/**
	 * listView
	 */
	private ListView listView;

	/**
	 * 适配器
	 */
	private DetailedAdapter adapter;

	/**
	 * Null until the first right-button tap. Each later tap creates a new popup and reassigns all
	 * four button fields to the new popup's buttons.
	 */
	private PopupWindow popupWindow;

	/**
	 * 全部交易
	 */
	private Button allTradingButton;

	/**
	 * 充值记录
	 */
	private Button rechargeRecordButton;

	/**
	 * 扣款记录
	 */
	private Button refundRecordButton;

	/**
	 * 赠送记录
	 */
	private Button presentRecordButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detailed);
		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		listView = (ListView) findViewById(R.id.detailed_listview);
		listView.setOnItemClickListener(this);
		adapter = new DetailedAdapter(DetailedActivity.this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onTitleClick(int type) {
		// 0: back, 1: right button
		if (type == 0) {
			finish();
		} else if (type == 1) {
			// Initialization must come first: showPopupWindow reads popupWindow, and the buttons
			// only get their listeners during initialization.
			initPopupWindow();
			showPopupWindow();
		}

	}

	/**
	 * 初始化PopupWindow
	 * 
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private void initPopupWindow() {
		// Inflated with no parent, so the root element's own layout params are not applied and the
		// popup's MATCH_PARENT sizes decide its size. The InflateParams suppression above covers
		// this call.
		View contentView = ((LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.detailed_pop_window, null);
		// Both sizes are MATCH_PARENT, so getWidth() on this popup returns -1 rather than a pixel
		// width; showPopupWindow takes that as the display width.
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置PopuWindow的背景
		int color = 0xB0000000;
		ColorDrawable gradientDrawable = new ColorDrawable(color);
		popupWindow.setBackgroundDrawable(gradientDrawable);
		allTradingButton = (Button) contentView
				.findViewById(R.id.all_trading);
		rechargeRecordButton = (Button) contentView
				.findViewById(R.id.recharge_record);
		refundRecordButton = (Button) contentView
				.findViewById(R.id.refund_record);

		presentRecordButton = (Button) contentView
				.findViewById(R.id.present_record);

		// All four buttons report to this activity, so their taps arrive in onClick, which tells
		// them apart by id.
		allTradingButton.setOnClickListener(this);
		rechargeRecordButton.setOnClickListener(this);
		refundRecordButton.setOnClickListener(this);
		presentRecordButton.setOnClickListener(this);

	}

	/**
	 * 高亮选中的筛选按钮
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		// Each case sets all four buttons. The tapped one gets the sort_key background and white
		// text, and the other three get sort_key_no and the text_color_recharge_money color, so
		// exactly one looks selected. None of the cases changes the list contents or closes the
		// popup.
		switch (v.getId()) {
		case R.id.all_trading:
			// Resources.getDrawable(int) is deprecated, and View.setBackground needs API 16; the
			// NewApi suppression on this method covers the second.
			allTradingButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key));
			allTradingButton.setTextColor(Color.WHITE);

			rechargeRecordButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key_no));
			rechargeRecordButton.setTextColor(getResources().getColor(
					R.color.text_color_recharge_money));

			refundRecordButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key_no));
			refundRecordButton.setTextColor(getResources().getColor(
					R.color.text_color_recharge_money));

			presentRecordButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key_no));
			presentRecordButton.setTextColor(getResources().getColor(
					R.color.text_color_recharge_money));

			break;

		// The same pattern with the recharge button selected. Adding a fifth filter would mean
		// adding its reset lines to every case.
		case R.id.recharge_record:
			allTradingButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key_no));
			allTradingButton.setTextColor(getResources().getColor(
					R.color.text_color_recharge_money));

			rechargeRecordButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key));
			rechargeRecordButton.setTextColor(Color.WHITE);

			refundRecordButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key_no));
			refundRecordButton.setTextColor(getResources().getColor(
					R.color.text_color_recharge_money));

			presentRecordButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key_no));
			presentRecordButton.setTextColor(getResources().getColor(
					R.color.text_color_recharge_money));

			break;
		case R.id.refund_record:
			allTradingButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key_no));
			allTradingButton.setTextColor(getResources().getColor(
					R.color.text_color_recharge_money));

			rechargeRecordButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key_no));
			rechargeRecordButton.setTextColor(getResources().getColor(
					R.color.text_color_recharge_money));

			refundRecordButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key));
			refundRecordButton.setTextColor(Color.WHITE);

			presentRecordButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key_no));
			presentRecordButton.setTextColor(getResources().getColor(
					R.color.text_color_recharge_money));

			break;
		case R.id.present_record:
			allTradingButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key_no));
			allTradingButton.setTextColor(getResources().getColor(
					R.color.text_color_recharge_money));

			rechargeRecordButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key_no));
			rechargeRecordButton.setTextColor(getResources().getColor(
					R.color.text_color_recharge_money));

			refundRecordButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key_no));
			refundRecordButton.setTextColor(getResources().getColor(
					R.color.text_color_recharge_money));

			presentRecordButton.setBackground(getResources().getDrawable(
					R.drawable.sort_key));
			presentRecordButton.setTextColor(Color.WHITE);

			break;

		default:
			break;
		}
	}

	/**
	 * 展示PopuWindow；
	 */
	private void showPopupWindow() {
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Display width in pixels. It serves as the fallback popup width and as the reference for
		// the centering offset.
		int displayWidth = display.getWidth();
		// The popup width is MATCH_PARENT (-1), which spans the display, so offsetX is 0.
		int popuWidth = popupWindow.getWidth() < 0 ? displayWidth : popupWindow.getWidth();
		// Centers the popup over the display. With a 1080-pixel display and a fixed 600-pixel
		// popup, the offset would be 540 - 300 = 240. Integer division drops the halves, so odd
		// widths can shift the popup by a pixel.
		int offsetX = displayWidth / 2 - popuWidth / 2;
		// Anchored to the title bar with no vertical offset, so the popup opens directly below it.
		popupWindow.showAsDropDown(titleBar, offsetX, 0);
		// These flags change after the popup is already showing, and the update() call below
		// applies them to the popup on screen.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(),
				DetailedInformationActivity.class);
		startActivity(intent);

	}
}
