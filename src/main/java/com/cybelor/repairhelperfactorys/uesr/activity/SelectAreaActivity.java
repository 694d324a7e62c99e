/*
 * Three-step area picker: provinces first, then the cities of the chosen province, then the
 * districts of the chosen city. Each level is loaded through RequirementRepository into its own
 * ListView. The load tasks fill the list and adapter fields and set which list is visible.
 * onItemClick records the chosen province and city and starts the next load, and a district tap
 * returns all six values with RESULT_OK. Back moves up one level before it finishes the activity.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.RegionInfo;
import com.cybelor.repairhelperfactorys.uesr.adapter.RegionAdapter;

import java.util.List;

public class SelectAreaActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnTitleClickListener {

	private CommonTitle titleBar;

	/**
	 * Three stacked lists, of which one is meant to be visible at a time; goBack works out the
	 * current level from which one is visible.
	 */
	ListView provinceList, cityList, districtList;

	RegionAdapter provinceAdapter, cityAdapter, districtAdapter;

	/**
	 * The data behind each adapter, read at the clicked position in onItemClick. Each stays null
	 * until its load task succeeds.
	 */
	List<RegionInfo> provinces, cities, districts;

	/**
	 * Names and pids of the chosen province and city, kept until a district is picked and the
	 * result is built.
	 */
	private String provinceName, cityName, provinceId, cityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_area);
		titleBar = (CommonTitle) this.findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		provinceList = (ListView) this.findViewById(R.id.province_listview);
		cityList = (ListView) this.findViewById(R.id.city_listview);
		districtList = (ListView) this.findViewById(R.id.city_district);

		provinceList.setOnItemClickListener(this);
		districtList.setOnItemClickListener(this);
		cityList.setOnItemClickListener(this);
		loadProvinces();
	}

	public void loadDistricts(String pid) {
		DistrictLoadTask task = new DistrictLoadTask(this, this);
		// Same call as loadCities, but at level 3; the district task makes the district list
		// visible when it returns.
		RequirementRepository.getInstance().loadRegions(getUserSession(), 3, pid, task);

	}

	public void loadCities(String pid) {
		CityLoadTask task = new CityLoadTask(this, this);
		RequirementRepository.getInstance().loadRegions(getUserSession(), 2, pid, task);

	}

	public void loadProvinces() {
		ProvinceLoadTask task = new ProvinceLoadTask(this, this);
		// Level 1 with no parent id loads the top-level provinces.
		RequirementRepository.getInstance().loadRegions(getUserSession(), 1, null, task);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == provinceList) {
			titleBar.setText(provinces.get(position).getmName());
			provinceName = provinces.get(position).getmName();
			provinceId = provinces.get(position).getmPid();
			loadCities(provinces.get(position).getmPid());
			provinceList.setVisibility(View.INVISIBLE);
			cityList.setVisibility(View.VISIBLE);
		} else if (parent == cityList) {
			titleBar.setText(cities.get(position).getmName());
			// The clicked city's pid is the parent id for the district load.
			loadDistricts(cities.get(position).getmPid());
			cityId = cities.get(position).getmPid();
			cityName = cities.get(position).getmName();
			districtList.setVisibility(View.VISIBLE);
			provinceList.setVisibility(View.INVISIBLE);
			cityList.setVisibility(View.INVISIBLE);
		} else if (parent == districtList) {
			Intent intent = new Intent();
			intent.putExtra("province", provinceName);
			intent.putExtra("ProvincePid", provinceId);
			intent.putExtra("city", cityName);
			intent.putExtra("CityPid", cityId);
			// The district comes from districts at the tapped position. The province and city
			// values come from the earlier taps.
			intent.putExtra("DistrictPid", districts.get(position).getmPid());
			intent.putExtra("district", districts.get(position).getmName());
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onTitleClick(int index) {
		switch (index) {
		case 0:
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	public void goBack() {
		// If cities are showing, go back to provinces. If districts are showing, go back to
		// cities. Otherwise the province level is showing and the activity finishes.
		if (cityList.getVisibility() == View.VISIBLE) {
			titleBar.setText("所在地区");
			cityList.setVisibility(View.INVISIBLE);
			provinceList.setVisibility(View.VISIBLE);
			districtList.setVisibility(View.INVISIBLE);
		} else if (districtList.getVisibility() == View.VISIBLE) {
			// The title goes back to the fixed area label here too, not to the chosen province's
			// name.
			titleBar.setText("所在地区");
			cityList.setVisibility(View.VISIBLE);
			provinceList.setVisibility(View.INVISIBLE);
			districtList.setVisibility(View.INVISIBLE);
		} else {
			finish();
		}
	}
}
