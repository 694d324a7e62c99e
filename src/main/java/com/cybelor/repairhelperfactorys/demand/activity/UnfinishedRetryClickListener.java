/*
 * Reloads UnfinishedFragement's first page, with a progress dialog, when its empty-data prompt is
 * tapped.
 */
package com.cybelor.repairhelperfactorys.demand.activity;

import android.view.View;

// 重新加载按钮事件
class UnfinishedRetryClickListener implements View.OnClickListener {
	final UnfinishedFragement fragment;

	UnfinishedRetryClickListener(UnfinishedFragement fr) {

		this.fragment = fr;
	}

	@Override
	public void onClick(View v) {
		fragment.loadList(true, true);
	}
}
