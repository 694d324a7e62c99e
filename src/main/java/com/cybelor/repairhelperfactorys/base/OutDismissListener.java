/*
 * Cancel button for showStatusDialog type 12: it only closes the dialog, with no callback
 * involved.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

class OutDismissListener implements View.OnClickListener {

	private final Dialog dialog;
	
	OutDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
