/*
 * Receives the cities of the chosen province. It puts them into SelectAreaActivity's city ListView
 * and switches the screen so only the city list is visible.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.view.View;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.RegionInfo;
import com.cybelor.repairhelperfactorys.uesr.adapter.RegionAdapter;

import java.util.List;

class CityLoadTask extends AsyncLoadTask<Void, Void, List<RegionInfo>> {

	final SelectAreaActivity activity;

	CityLoadTask(SelectAreaActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<RegionInfo> t) {
		activity.cityAdapter = new RegionAdapter(activity, t);
		// cities must be set together with the adapter, because onItemClick reads this list at the
		// clicked position.
		activity.cities = t;
		activity.cityList.setAdapter(activity.cityAdapter);
		activity.provinceList.setVisibility(View.INVISIBLE);
		activity.cityList.setVisibility(View.VISIBLE);
		activity.districtList.setVisibility(View.INVISIBLE);
	}

}
