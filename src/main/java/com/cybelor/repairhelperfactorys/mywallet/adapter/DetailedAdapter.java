/*
 * Fills a fixed list of six transaction rows, each showing only a status text from a built-in list
 * and the colors that status selects. The row count comes from a constant that matches the six
 * status entries. No item objects back the rows, so getItem returns null and every id is 0. The
 * company name, amount, date and time views are looked up but not written here.
 */
package com.cybelor.repairhelperfactorys.mywallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.mywallet.activity.DetailedActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailedAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Positions index straight into this list, so its size must stay at least getCount's 6.
	 */
	private List<String> statusTexts = new ArrayList<String>();

	public DetailedAdapter(DetailedActivity context) {
		this.context = context;
		statusTexts.add("充值成功");
		statusTexts.add("充值成功");
		statusTexts.add("充值成功");
		statusTexts.add("提现成功");
		statusTexts.add("提现成功");
		statusTexts.add("退款成功");
	}

	@Override
	public int getCount() {
		// Must not exceed the statusTexts size, or getView throws on the missing position.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailedViewHolder mViewHolder = null;
		// Every branch below sets all three colors, so a recycled row never keeps another status's
		// look.
		if (convertView == null) {
			mViewHolder = new DetailedViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_detailed_listview_item, parent, false);
			mViewHolder.companyName = (TextView) convertView
					.findViewById(R.id.detailed_company_name);
			mViewHolder.money = (TextView) convertView
					.findViewById(R.id.detailed_money);
			mViewHolder.moneySymbol = (TextView) convertView
					.findViewById(R.id.detailed_money_symbol);
			mViewHolder.status = (TextView) convertView
					.findViewById(R.id.detailed_recharge_money_status);
			mViewHolder.date = (TextView) convertView
					.findViewById(R.id.detailed_recharge_money_date);
			mViewHolder.time = (TextView) convertView
					.findViewById(R.id.detailed_recharge_money_time);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (DetailedViewHolder) convertView.getTag();
		}
		mViewHolder.status.setText(statusTexts.get(position));
		// Colors are chosen by comparing the status text itself. A refund gets its own status and
		// amount colors, and a withdrawal keeps the refund status color with withdrawal amount
		// colors. Anything else, here the recharge entries, uses the recharge amount colors.
		if (statusTexts.get(position).equals("退款成功")) {
			mViewHolder.status.setTextColor(context.getResources().getColor(
					R.color.text_color_refund_money_status));
			mViewHolder.moneySymbol.setTextColor(context.getResources()
					.getColor(R.color.text_color_refund_money));
			mViewHolder.money.setTextColor(context.getResources().getColor(
					R.color.text_color_refund_money));
		} else if (statusTexts.get(position).equals("提现成功")) {
			mViewHolder.status.setTextColor(context.getResources().getColor(
					R.color.text_color_refund_money));
			mViewHolder.moneySymbol.setTextColor(context.getResources()
					.getColor(R.color.text_color_withdrawals_money));
			mViewHolder.money.setTextColor(context.getResources().getColor(
					R.color.text_color_withdrawals_money));
		} else {
			mViewHolder.status.setTextColor(context.getResources().getColor(
					R.color.text_color_refund_money));
			mViewHolder.moneySymbol.setTextColor(context.getResources()
					.getColor(R.color.text_color_recharge_money));
			mViewHolder.money.setTextColor(context.getResources().getColor(
					R.color.text_color_recharge_money));
		}
		return convertView;
	}
}
