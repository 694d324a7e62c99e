/*
 * Reloads EndFragment's first page, with a progress dialog and no keyword, when the empty-data
 * prompt is tapped.
 */
package com.cybelor.repairhelperfactorys.demand.activity;

import android.view.View;

class EndRetryClickListener implements View.OnClickListener {

	final EndFragment fragment;

	EndRetryClickListener(EndFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadList(true, null, true);
	}
}
