/*
 * Backs a list of car models in which each row shows only the model name; setTypes replaces the
 * list and redraws, and getView reuses rows through a CarTypeViewHolder kept in each row's tag.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.CarTypeInfo;

import java.util.List;

/**
 * 
 * @Description 车辆型号ListView适配器
 */
public class CarTypeAdapter extends BaseAdapter {

	/** Context对象 */
	private Context context;
	/** 车辆型号List */
	private List<CarTypeInfo> types;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            Context对象
	 * @param list
	 *            车辆型号List
	 */
	public CarTypeAdapter(Context context, List<CarTypeInfo> list) {
		this.context = context;
		this.types = list;
	}

	/**
	 * 更新车辆型号数据
	 * 
	 * @param list
	 *            车辆型号集合
	 */
	public void setTypes(List<CarTypeInfo> list) {
		this.types = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.types.size();
	}

	public Object getItem(int position) {
		return types.get(position);
	}

	public long getItemId(int position) {
		// The id is the row position, so ids shift when setTypes swaps in a different list.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CarTypeViewHolder viewHolder = null;
		final CarTypeInfo mCarType = types.get(position);
		// Only a freshly inflated row needs its text view looked up; a recycled row gets its
		// holder back from the tag and just has its text replaced.
		if (convertView == null) {
			viewHolder = new CarTypeViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.chose_car_type_listview_item, parent, false);
			viewHolder.typeText = (TextView) convertView
					.findViewById(R.id.car_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CarTypeViewHolder) convertView.getTag();
		}
		viewHolder.typeText.setText(mCarType.getmName());
		return convertView;
	}
}
