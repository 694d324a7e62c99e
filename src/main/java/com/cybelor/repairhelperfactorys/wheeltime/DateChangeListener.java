/*
 * Once a date wheel stops, recomputes the first selectable month and day, refreshes the dependent
 * wheels, and writes the chosen date and hour into the time view.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import com.cybelor.repairhelperfactorys.R;

class DateChangeListener implements
		com.cybelor.repairhelperfactorys.wheeltime.OnWheelScrollListener {

	final TimePickerDialog dialog;

	DateChangeListener(TimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Wheel positions are offsets from a base, so position 2 with startYear 2020 gives 2022.
		int year = dialog.yearWheel.getCurrentItem() + dialog.startYear;
		// Only the start year limits months to those from startMonth onward; any other year begins
		// at month 1.
		if (year != dialog.startYear) {
			dialog.monthBase = 1;
		} else {
			dialog.monthBase = dialog.startMonth;
		}
		int month = dialog.monthWheel.getCurrentItem() + dialog.monthBase;
		if (month != dialog.startMonth) {
			dialog.dayBase = 1;
		} else {
			dialog.dayBase = dialog.startDay;
		}
		// A year change refreshes the months, and a year or month change refreshes the days, so
		// the day count follows the selected month.
		if (wheel.getId() == R.id.year) {
			dialog.refreshMonths();
		}
		if (wheel.getId() == R.id.year || wheel.getId() == R.id.month) {
			dialog.refreshDays(year, month);
		}

		String time = dialog.yearWheel.getCurrentText() + "-"
				+ dialog.monthWheel.getCurrentText() + "-"
				+ dialog.dayWheel.getCurrentText() + "  "
				+ dialog.hourWheel.getCurrentText() + ":00";
		dialog.timeView.setText(time);
	}
}
