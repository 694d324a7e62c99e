/*
 * After any wheel stops scrolling, rebuilds the shown time as year-month-day, two spaces, then the
 * hour with minutes fixed at 00, without refreshing any wheel ranges.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

class DateTimeChangeListener implements OnWheelScrollListener {

	final TimePickerDialog dialog;

	DateTimeChangeListener(TimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		String time = dialog.yearWheel.getCurrentText() + "-"
				+ dialog.monthWheel.getCurrentText() + "-"
				+ dialog.dayWheel.getCurrentText() + "  "
				+ dialog.hourWheel.getCurrentText() + ":00";
		dialog.timeView.setText(time);
	}
}
