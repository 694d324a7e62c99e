/*
 * Rebuilds the day wheel whenever the month wheel changes, using the new month position as the
 * index into the dialog's day counts.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

class MonthChangeListener implements OnWheelChangedListener {

	final TimePickerDialog dialog;

	MonthChangeListener(TimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dialog.wheel2.setAdapter(new NumericWheelAdapter(dialog.context, dialog.dayCounts[newValue]));
		dialog.wheel2.setCyclic(true);
		// Moves back to the first day, since the old position may exceed the new count.
		dialog.wheel2.setCurrentItem(0);
	}
}
