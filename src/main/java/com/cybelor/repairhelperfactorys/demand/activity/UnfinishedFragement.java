/*
 * Shows a pull-to-refresh list of requirements that is loaded page by page through
 * RequirementRepository. UnfinishedListTask writes each reply into unfinishedList and the adapter.
 * Unlike EndFragment, it sends no keyword, starts with load more hidden, and also reloads when a
 * broadcast with the listrefersh action arrives; the receiver is registered in onCreateView and
 * unregistered in onDestroy. refresh() only sets a static flag, and the next onResume acts on it.
 * UnfinishedListTask, the receiver and the retry listener reach into the package-visible fields
 * directly.
 */
package com.cybelor.repairhelperfactorys.demand.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.Refreshable;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.BaseFragment;
import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.demand.adapter.UnfinishedRequirementAdapter;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;
import com.cybelor.repairhelperfactorys.util.CommonUtils;
import com.cybelor.repairhelperfactorys.widget.XListView;
import com.cybelor.repairhelperfactorys.widget.XListViewListener;

import java.util.ArrayList;

public class UnfinishedFragement extends BaseFragment implements Refreshable,
		XListViewListener {

	// 是否在onResume时重新加载
	private static Boolean refreshPending = false;

	// 未完成fragment的listview
	XListView listView;
	// 未完成提示信息
	View promptView;
	
	// 未完成网络异常提示信息
	private View networkPromptView;
	// 没数据时点击
	private View allView;
	// 数据异常
	View dataErrorView;
	// 数据源
	ArrayList<RequirementInfo> unfinishedList;
	// 适配器
	UnfinishedRequirementAdapter adapter;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_unfinished, container,
				false);
		listView = (XListView) view.findViewById(R.id.home_unfinished_listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setLayoutAnimation(createAnimation());
		networkPromptView = inflater.inflate(R.layout.home_prompt_network,
				container, false);
		promptView = inflater.inflate(R.layout.home_prompt, container, false);
		allView = promptView.findViewById(R.id.all_view);
		allView.setOnClickListener(new UnfinishedRetryClickListener(this));
		// Starts hidden; UnfinishedListTask attaches it as the list's empty view when a reply
		// holds no rows.
		promptView.setVisibility(View.GONE);
		unfinishedList = new ArrayList<RequirementInfo>();

		adapter = new UnfinishedRequirementAdapter(
				(BaseFragmentActivity) getActivity(), unfinishedList);

		dataErrorView = view.findViewById(R.id.data_error);
		listView.setAdapter(adapter);
		// Load more is hidden here, before any reply arrives.
		listView.setLoadMoreVisible(false);
		if (!CommonUtils.isNetworkAvailable(getActivity())) {
			networkPromptView.setVisibility(View.GONE);
			((ViewGroup) listView.getParent()).addView(networkPromptView);
			listView.setEmptyView(networkPromptView);
		}

		// With a refresh pending, onResume does this load instead, so it runs once.
		if (!refreshPending) {
			loadList(true, true);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cybelor.repairhelperfactorys.listrefersh");
		// Registered on the activity each time the view is created; onDestroy unregisters it.
		getActivity().registerReceiver(refreshReceiver, filter);
		return view;
	}

	/**
	 * Built with this fragment when the fragment is constructed, before onCreateView registers it.
	 */
	private BroadcastReceiver refreshReceiver = new UnfinishedRefreshReceiver(
			this);

	@Override
	public void onResume() {
		super.onResume();
		if (refreshPending) {
			loadList(true, true);
			refreshPending = false;
		}
	}

	/**
	 * 加载未完成数据
	 */
	final void loadList(boolean showProgress, boolean isp) {
		UnfinishedListTask task = new UnfinishedListTask(this,
				(BaseFragmentActivity) getActivity(), isp, showProgress);
		// isp marks a first-page load: start is 0, otherwise it is the row count, so 30 held rows
		// continue at 30.
		int start = isp ? 0 : unfinishedList.size();
		
		UserSession session = ((BaseFragmentActivity) getActivity()).getUserSession();
		RequirementRepository.getInstance().loadRequirements(session,-2, null,
				start, 10, task);
	}

	/**
	 * Same stagger as EndFragment: a 170 ms fade and a 200 px slide, with items about 51 ms apart.
	 */
	private LayoutAnimationController createAnimation() {
		AnimationSet set = new AnimationSet(true);
		Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(170);
		set.addAnimation(fadeIn);
		Animation startime = new TranslateAnimation(200.0f, 0.0f, 0.0f, 0.0f);
		startime.setDuration(170);
		set.addAnimation(startime);
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.3f);
		return controller;
	}

	@Override
	public void onLoadMore() {
		// Pull gestures load without a progress dialog; load more appends and refresh replaces.
		loadList(false, false);

	}

	@Override
	public void onRefresh() {
		loadList(false, true);
	}

	/**
	 * 刷新方法
	 */
	@Override
	public void refresh() {
		System.out.println(getActivity());
		// Static, so this marks every instance; the reload happens in the next onResume.
		refreshPending = true;
	}

	/**
	 * Returns this fragment, so HomeFragment.getList hands out the fragment itself.
	 */
	public Refreshable getListener() {
		return this;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreateView.
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

}
