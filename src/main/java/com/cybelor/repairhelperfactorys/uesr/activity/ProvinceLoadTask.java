/*
 * Receives the top-level province list, the first stage of area selection. It puts the list into
 * SelectAreaActivity's province ListView and shows only that list.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.view.View;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.RegionInfo;
import com.cybelor.repairhelperfactorys.uesr.adapter.RegionAdapter;

import java.util.List;

class ProvinceLoadTask extends AsyncLoadTask<Void, Void, List<RegionInfo>> {

	final SelectAreaActivity activity;

	ProvinceLoadTask(SelectAreaActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<RegionInfo> t) {
		activity.provinceAdapter = new RegionAdapter(activity, t);
		// onItemClick reads the clicked province's name and pid from provinces, so this list must
		// stay in step with the adapter.
		activity.provinces = t;
		activity.provinceList.setAdapter(activity.provinceAdapter);
		activity.provinceList.setVisibility(View.VISIBLE);
		activity.cityList.setVisibility(View.INVISIBLE);
		activity.districtList.setVisibility(View.INVISIBLE);
	}

}
