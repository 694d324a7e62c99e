/*
 * Receives the districts of the chosen city. It puts them into SelectAreaActivity's district
 * ListView and leaves only that list visible.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.view.View;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.RegionInfo;
import com.cybelor.repairhelperfactorys.uesr.adapter.RegionAdapter;

import java.util.List;

class DistrictLoadTask extends AsyncLoadTask<Void, Void, List<RegionInfo>> {

	final SelectAreaActivity activity;

	DistrictLoadTask(SelectAreaActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<RegionInfo> t) {
		activity.districtAdapter = new RegionAdapter(activity, t);
		// districts is read by onItemClick at the clicked position to build the result, so it must
		// always match the adapter's data.
		activity.districts = t;
		activity.districtList.setAdapter(activity.districtAdapter);
		activity.provinceList.setVisibility(View.INVISIBLE);
		activity.cityList.setVisibility(View.INVISIBLE);
		activity.districtList.setVisibility(View.VISIBLE);
	}

}
