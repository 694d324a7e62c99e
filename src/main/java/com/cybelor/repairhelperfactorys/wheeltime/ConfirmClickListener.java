/*
 * Closes the time picker on confirm and reports the displayed time text and selection type to its
 * listener.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final TimePickerDialog dialog;

	ConfirmClickListener(TimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The listener is optional; without one the dialog simply closes.
		if (dialog.listener != null) {
			dialog.listener.onTimeSelect(dialog.timeView.getText().toString(), dialog.selectType);
		}
	}
}
