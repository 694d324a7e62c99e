/*
 * Reloads the first page of UnfinishedFragement, without a progress dialog, whenever a broadcast
 * matching the fragment's filter arrives; the intent's contents are not read.
 */
package com.cybelor.repairhelperfactorys.demand.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UnfinishedRefreshReceiver extends BroadcastReceiver {
	final UnfinishedFragement fragment;

	UnfinishedRefreshReceiver(UnfinishedFragement fragment) {
		this.fragment = fragment;
	}

	@Override

	public void onReceive(Context context, Intent intent) {
		// 刷新界面

		fragment.loadList(false, true);
	}
}
