/*
 * Handles the delete entry of the message menu by closing the menu and starting the
 * fade-and-collapse removal of the anchor row captured at long press.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.view.View;

class DeleteMenuClickListener implements View.OnClickListener {

	final MutilmediaMsgAdapter adapter;
	private final View anchor;
	private final int position;

	DeleteMenuClickListener(MutilmediaMsgAdapter adapter, View view,
			int position) {
		this.adapter = adapter;
		this.anchor = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.menuPopup.isShowing()) {
			adapter.menuPopup.dismiss();
		}
		adapter.removeWithAnimation(anchor, position);
	}

}
