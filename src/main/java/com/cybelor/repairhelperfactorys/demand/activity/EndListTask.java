/*
 * Receives one page of requirements for EndFragment and writes it into the fragment's list, views
 * and adapter. loadList builds a new task for each request; refresh holds the first-page flag and
 * loadMore holds the showProgress flag, which decides whether the base onStart runs.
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

class EndListTask extends AsyncLoadTask<Void, Void, List<RequirementInfo>> {
	final EndFragment fragment;
	private final boolean refresh;
	private final boolean loadMore;

	EndListTask(EndFragment fr, BaseFragmentActivity activity, boolean b,
			boolean showProgress) {
		super(activity);
		this.fragment = fr;
		this.refresh = b;
		this.loadMore = showProgress;
	}

	@Override
	public void onSuccess(List<RequirementInfo> data) {
		// Both pull indicators are stopped, whichever gesture started the load.
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (data.size() == 0) {
			// Removing before adding keeps addView from failing on a view that already has a
			// parent, as happens on a second empty reply.
			fragment.promptView.setVisibility(View.GONE);
			((ViewGroup) fragment.listView.getParent())
					.removeView(fragment.promptView);
			((ViewGroup) fragment.listView.getParent())
					.addView(fragment.promptView);
			// An empty reply to a load-more keeps the rows already shown; only a first-page load
			// empties the list.
			if (this.refresh) {
				fragment.endList.clear();
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.listView.setEmptyView(fragment.promptView);
		} else {
			// A first-page reply replaces the rows; any other reply is appended after them.
			if (this.refresh) {
				fragment.endList.clear();
			}
			fragment.endList.addAll(data);
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStart() {
		if (loadMore) {
			// The base start runs only when showProgress was passed as true.
			super.onStart();

		}
	}

	@Override
	public void onError(RequestException ex) {
		// Any error, even on a load-more, drops all shown rows.
		if (fragment.endList.size() > 0) {
			fragment.endList.clear();
			fragment.adapter.notifyDataSetChanged();
		}
		// The data error view shows only while the network is up; when offline it stays hidden.
		if (!CommonUtils.isNetworkAvailable(fragment.getActivity())) {
			fragment.dataErrorView.setVisibility(View.GONE);
		} else {
			fragment.dataErrorView.setVisibility(View.VISIBLE);
		}
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		super.onError(ex);
	}
}
