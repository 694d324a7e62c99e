/*
 * Dismisses the picker when a touch is released above the top of its pop_layout panel; touches
 * inside the panel are consumed without effect.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import android.view.MotionEvent;
import android.view.View;

import com.cybelor.repairhelperfactorys.R;

class OutsideTouchListener implements View.OnTouchListener {

	final TimePickerDialog dialog;

	OutsideTouchListener(TimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.performClick();
		int height = dialog.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				dialog.dismiss();
			}
		}
		// Returning true consumes every event, so the overlay never passes touches through.
		return true;
	}
}
