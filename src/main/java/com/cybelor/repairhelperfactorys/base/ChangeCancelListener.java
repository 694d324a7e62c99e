/*
 * Cancel button for showStatusDialog type 10. Unlike the plain dismiss listeners, it reports state
 * 1 before cancelling the dialog.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

class ChangeCancelListener implements View.OnClickListener {

	private final Dialog dialog;

	private final InputCallback callback;
	
	ChangeCancelListener(InputCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		callback.setState(1);
		dialog.cancel();
	}
}
