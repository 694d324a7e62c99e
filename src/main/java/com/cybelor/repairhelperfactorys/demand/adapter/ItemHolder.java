/*
 * Holds the views of one row of UnfinishedRequirementAdapter along with that adapter; it has no
 * behaviour of its own.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class ItemHolder {
	final UnfinishedRequirementAdapter adapter;
	View itemView;
	TextView titleView;
	TextView addressView;
	TextView statusView;
	TextView priceView;
	TextView remarkView;
	TextView countView;
	TextView timeView;
	Button actionButton;
	Button leftButton;
	Button rightButton;
	

	ItemHolder(UnfinishedRequirementAdapter adapter) {
		this.adapter = adapter;
	}
}
