/*
 * Caches the model-name text view of one CarTypeAdapter row so getView can skip view lookups on
 * reuse.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.widget.TextView;

/**
 * 
 * @Description 车辆型号ViewHolder
 */
class CarTypeViewHolder {
	/** 车辆型号adapter */
	final CarTypeAdapter adapter;

	CarTypeViewHolder(CarTypeAdapter adapter) {
		this.adapter = adapter;
	}

	/** 车辆型号 */
	TextView typeText;

}
