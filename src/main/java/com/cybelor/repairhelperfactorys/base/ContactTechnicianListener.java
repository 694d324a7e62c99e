/*
 * Single button for showStatusDialog type 16: it only cancels the dialog and calls no callback.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

class ContactTechnicianListener implements View.OnClickListener {

	private final Dialog dialog;

	ContactTechnicianListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
