/*
 * Cancel button for showStatusDialog type 15: it only closes the dialog, with no callback
 * involved.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

class ChangeDismissListener implements View.OnClickListener {

	private final Dialog dialog;
	
	ChangeDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
