/*
 * Cancel button in showMultiChoiceDialog: it only cancels the dialog, reporting nothing to any
 * callback.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {

	private final Dialog dialog;
	
	DismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
