/*
 * OK button for showStatusDialog type 15: it reports state 4, then cancels. Type 15's cancel
 * button reports nothing.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

class ChangeConfirmListener implements View.OnClickListener {

	private final Dialog dialog;

	private final InputCallback callback;
	
	ChangeConfirmListener(InputCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		callback.setState(4);
		dialog.cancel();
	}
}
