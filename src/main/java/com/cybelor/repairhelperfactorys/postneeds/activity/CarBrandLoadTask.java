/*
 * On a successful brand load, passes the result through the activity's sortBrands, then stores
 * that list and sorts it. It then reveals the catalog text and hands the same list to the brand
 * adapter, so the adapter, the field and the view all share one list.
 */
package com.cybelor.repairhelperfactorys.postneeds.activity;

import android.view.View;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.CarBrandInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

import java.util.Collections;
import java.util.List;

/**
 * Fills the brand list in ChoseCarTypeActivity. It sorts in place, so brandList also ends up in
 * brandComparator order.
 */
class CarBrandLoadTask extends AsyncLoadTask<Void, Void, List<CarBrandInfo>> {
	final ChoseCarTypeActivity activity;

	CarBrandLoadTask(ChoseCarTypeActivity activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<CarBrandInfo> result) {
		List<CarBrandInfo> brands = activity.sortBrands(result);
		activity.brandList = brands;
		// Sorting after the assignment is enough, because brandList and brands are the same
		// object.
		Collections.sort(brands, activity.brandComparator);
		activity.catalogText.setVisibility(View.VISIBLE);
		activity.brandAdapter.setBrands(brands);
	}
}
