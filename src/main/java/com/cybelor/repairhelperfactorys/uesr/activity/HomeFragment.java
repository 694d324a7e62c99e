/*
 * Switches the home screen between the unfinished list and the finished list, both held in
 * R.id.home_fragment_list, using a two-button RadioGroup. onCreateView creates both child
 * fragments and adds the unfinished one only on a fresh start. onCheckedChanged replaces the
 * container's content, gives the selected button the blue_background colour and gives the other
 * button its rounded-corner drawable. The transactions go through the host activity's support
 * FragmentManager.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseFragment;
import com.cybelor.repairhelperfactorys.demand.activity.EndFragment;
import com.cybelor.repairhelperfactorys.demand.activity.UnfinishedFragement;

/**
 * 
 * 首页
 */
public class HomeFragment extends BaseFragment implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * 选择按钮
	 */
	private RadioGroup tabGroup;

	/**
	 * 进行中
	 */
	private RadioButton ongoingTabButton;

	/**
	 * 已经完成
	 */
	private RadioButton finishedTabButton;

	/**
	 * 进行中Fragment
	 */
	private UnfinishedFragement unfinishedFragment ;

	/**
	 * 已经完成Fragment
	 */
	private EndFragment endFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_home, container, false);
		tabGroup = (RadioGroup) root.findViewById(R.id.home_is_checked);
		ongoingTabButton = (RadioButton) root
				.findViewById(R.id.home_rgp_btn_on);
		tabGroup.setOnCheckedChangeListener(this);
		finishedTabButton = (RadioButton) root
				.findViewById(R.id.home_rgp_btn_yes);
		// A new instance of each fragment is made every time the view is created. After a restore,
		// the container keeps the restored fragment, and these fields are used from the next tab
		// change onward.
		endFragment = new EndFragment();
		unfinishedFragment = new UnfinishedFragement();
		// A non-null state means the fragment manager restores the container itself, so adding
		// here would stack a second copy.
		if (savedInstanceState == null) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.add(R.id.home_fragment_list, unfinishedFragment).commit();
		}
		return root;
	}

	// 监听进行中和已完成选择按钮
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentTransaction transaction = getActivity()
				.getSupportFragmentManager().beginTransaction();
		switch (checkedId) {
		case R.id.home_rgp_btn_on:
			transaction.replace(R.id.home_fragment_list, unfinishedFragment);
			ongoingTabButton.setBackgroundResource(R.color.blue_background);
			finishedTabButton.setBackgroundResource(R.drawable.home_rounded_corners_right);
			break;
		case R.id.home_rgp_btn_yes:
			transaction.replace(R.id.home_fragment_list, endFragment);
			ongoingTabButton.setBackgroundResource(R.drawable.home_rounded_corners_left);
			finishedTabButton.setBackgroundResource(R.color.blue_background);
			break;
		// An unknown id changes nothing and commits an empty transaction.
		default:
			break;
		}
		if (transaction != null) {
			// commitAllowingStateLoss lets the swap run even after the activity state is saved. A
			// change made then can be lost on restore.
			transaction.commitAllowingStateLoss();
		}
	}

}
