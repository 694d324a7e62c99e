/*
 * Receives one page of unfinished requirements and writes it into UnfinishedFragement's list,
 * prompt views and adapter. refresh is the first-page flag, and loadMore is the showProgress flag,
 * which decides whether the base onStart runs. Every success hides the data error view and ends
 * with a single notifyDataSetChanged.
 */
package com.cybelor.repairhelperfactorys.demand.activity;

import android.view.View;
import android.view.ViewGroup;

import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.util.CommonUtils;

import java.util.List;

/**
 * <p>
 * Title: UnfinishedListTask
 * </p>
 */
class UnfinishedListTask extends
		AsyncLoadTask<Void, Void, List<RequirementInfo>> {

	final UnfinishedFragement fragment;
	// 刷新
	private final boolean refresh;
	private final boolean loadMore;

	UnfinishedListTask(UnfinishedFragement fr, BaseFragmentActivity activity,
			boolean isp, boolean showProgress) {
		super(activity);
		this.fragment = fr;
		this.refresh = isp;
		this.loadMore = showProgress;
	}

	@Override
	public void onSuccess(List<RequirementInfo> data) {
		// A successful reply clears any error shown by an earlier failure.
		fragment.dataErrorView.setVisibility(View.GONE);
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		// A page of fewer than 10 rows hides load more. The list is checked again after adding,
		// e.g. a first page of 7 rows hides it too.
		if (data.size() < 10) {
			fragment.listView.setLoadMoreVisible(false);
		}
		// An empty reply reattaches the prompt as the list's empty view, and removing it first
		// keeps addView from failing when it is already attached; a load-more that returns nothing
		// keeps the rows already shown.
		if (data.size() == 0) {
			((ViewGroup) fragment.listView.getParent())
					.removeView(fragment.promptView);
			((ViewGroup) fragment.listView.getParent())
					.addView(fragment.promptView);
			fragment.listView.setEmptyView(fragment.promptView);
			if (refresh) {
				fragment.unfinishedList.clear();
			}
		} else {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			// First-page replies replace the rows; later pages are appended.
			if (refresh) {
				fragment.unfinishedList.clear();
			}
			fragment.unfinishedList.addAll(data);
			if (fragment.unfinishedList.size() < 10) {
				fragment.listView.setLoadMoreVisible(false);
			}
		}
		// Runs after both branches, so the cleared or extended list is always redrawn.
		fragment.adapter.notifyDataSetChanged(); // 刷新视图。

	}

	@Override
	public void onStart() {
		if (loadMore) {
			// Only loads started with showProgress run the base start.
			super.onStart();
		}
	}

	@Override
	public void onError(RequestException ex) {
		// The base handling runs first here; then all rows are dropped, even on a failed
		// load-more.
		super.onError(ex);
		if (fragment.unfinishedList.size() > 0) {
			fragment.unfinishedList.clear();
			fragment.adapter.notifyDataSetChanged();
		}
		// The data error view appears only while the network is up.
		if (!CommonUtils.isNetworkAvailable(fragment.getActivity())) {
			fragment.dataErrorView.setVisibility(View.GONE);
		} else {
			fragment.dataErrorView.setVisibility(View.VISIBLE);
		}
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
	}
}
