/*
 * Hosts two requirement lists in one container and switches between them with a two-button radio
 * group. UnfinishedFragement is shown first and EndFragment is added hidden. Each check change
 * hides one list and shows the other in a new transaction, then swaps the two buttons'
 * backgrounds. getList hands out either list as a Refreshable by name. After a restore, both
 * fragments are found by the tags "unfinished" and "end", so the tags used in add and in
 * findFragmentByTag must match.
 */
package com.cybelor.repairhelperfactorys.demand.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.Refreshable;
import com.cybelor.repairhelperfactorys.base.BaseFragment;

/**
 * <p>
 * Title: HomeFragment
 * </p>
 * <p>
 * Description: 首页
 * </p>
 */
public class HomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

	private RadioGroup tabGroup;
	// 未完成按钮
	private RadioButton onButton;
	// 已完成按钮
	private RadioButton yesButton;
	// 两个展示视图
	private UnfinishedFragement unfinishedFragment;
	private EndFragment endFragment;

	/**
	 * Used only while onCreateView adds the two fragments; each transaction is committed right
	 * away.
	 */
	private FragmentTransaction firstTransaction;
	private FragmentTransaction secondTransaction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		tabGroup = (RadioGroup) view.findViewById(R.id.home_is_checked);
		onButton = (RadioButton) view.findViewById(R.id.home_rgp_btn_on);
		tabGroup.setOnCheckedChangeListener(this);
		yesButton = (RadioButton) view.findViewById(R.id.home_rgp_btn_yes);
		// Both tab fragments are created on every view creation. They are added to the container
		// only when there is no saved state; otherwise the restored ones are taken by their tags.
		endFragment = new EndFragment();
		unfinishedFragment = new UnfinishedFragement();
		if (savedInstanceState == null) {
			firstTransaction = getActivity().getSupportFragmentManager()
					.beginTransaction();
			firstTransaction.add(R.id.home_fragment_list, unfinishedFragment, "unfinished")
					.commit();
			secondTransaction = getActivity().getSupportFragmentManager()
					.beginTransaction(); 
			// Added hidden, so only the unfinished list is visible until the second button is
			// checked.
			secondTransaction.add(R.id.home_fragment_list, endFragment, "end")
					.hide(endFragment).commit();
		} else {
			unfinishedFragment = (UnfinishedFragement) getActivity().getSupportFragmentManager().findFragmentByTag("unfinished");
			endFragment = (EndFragment) getActivity().getSupportFragmentManager().findFragmentByTag("end");
		}
		return view;
	}

	/**
	 * RadioGroup的监听事件，添加切换fragment
	 */
	/** The list that a refresh broadcast names: "unfinished" or "end". */
	public Refreshable getList(String parent) {
		// Any other name, including null, yields the unfinished list.
		return "end".equals(parent) ? endFragment : unfinishedFragment.getListener();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.home_rgp_btn_on:
			getActivity().getSupportFragmentManager().beginTransaction()
					.hide(endFragment).show(unfinishedFragment).commit();
			// The checked button gets the blue colour and the other gets its rounded drawable; the
			// second case mirrors this.
			onButton.setBackgroundResource(R.color.blue_background);
			yesButton.setBackgroundResource(R.drawable.home_rounded_corners_right);
			break;
		case R.id.home_rgp_btn_yes:
			getActivity().getSupportFragmentManager().beginTransaction()
					.hide(unfinishedFragment).show(endFragment).commit();
			onButton.setBackgroundResource(R.drawable.home_rounded_corners_left);
			yesButton.setBackgroundResource(R.color.blue_background);
			break;
		default:
			break;
		}
	}

}
