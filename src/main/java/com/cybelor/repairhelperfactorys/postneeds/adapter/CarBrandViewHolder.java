package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * @Description 车辆品牌ViewHolder
 */
final class CarBrandViewHolder {
	/** 车品牌名称 */
	TextView nameText;
	/** 车辆品牌标签 */
	TextView catalogText;
	/** 车辆品牌Logo */
	ImageView logoImage;
}
