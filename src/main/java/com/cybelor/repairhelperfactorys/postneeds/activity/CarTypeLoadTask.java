/*
 * When the car types for the chosen brand arrive, switches ChoseCarTypeActivity from its brand
 * step to its type step. It retitles the bar, shows the chosen brand name as heading, stores and
 * displays the type list, and swaps the visible layout.
 */
package com.cybelor.repairhelperfactorys.postneeds.activity;

import android.view.View;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.CarTypeInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

import java.util.List;

class CarTypeLoadTask extends AsyncLoadTask<Void, Void, List<CarTypeInfo>> {
	final ChoseCarTypeActivity activity;

	CarTypeLoadTask(ChoseCarTypeActivity activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<CarTypeInfo> result) {
		activity.titleBar.setText("车型");
		activity.typeNameText.setText(activity.brandName);
		activity.typeList = result;
		activity.typeAdapter.setTypes(activity.typeList);
		// Hiding the brand layout and showing the type layout happen together, so only one list is
		// on screen at a time.
		activity.brandLayout.setVisibility(View.GONE);
		activity.typeLayout.setVisibility(View.VISIBLE);
	}
}
