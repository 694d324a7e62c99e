/*
 * After a wheel stops scrolling, joins the current texts of all seven wheels into the time view,
 * with a bullet placed after the second wheel's text.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

class TimeChangeListener implements OnWheelScrollListener {

	final TimePickerDialog dialog;

	TimeChangeListener(TimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		String time = dialog.wheel1.getCurrentText()
				+ dialog.wheel2.getCurrentText() + "•"
				+ dialog.wheel3.getCurrentText() + dialog.wheel4.getCurrentText()
				+ dialog.wheel5.getCurrentText() + dialog.wheel6.getCurrentText() + dialog.wheel7.getCurrentText();
		dialog.timeView.setText(time);
	}
}
