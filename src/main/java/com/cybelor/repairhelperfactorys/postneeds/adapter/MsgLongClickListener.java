/*
 * Opens the copy and delete menu when a message row is long-pressed.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.view.View;

public class MsgLongClickListener implements View.OnLongClickListener {

	final MutilmediaMsgAdapter adapter;
	View view;
	int position;

	public MsgLongClickListener(MutilmediaMsgAdapter adapter, View view,
			int position) {
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}

	@Override
	public boolean onLongClick(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		// The menu opens 40 px right of and 90 px above the view's top-left corner; a view at (0,
		// 500) gives (40, 410).
		adapter.showMenu(v, x + 40, y - 90, view, position);
		return true;
	}

}
