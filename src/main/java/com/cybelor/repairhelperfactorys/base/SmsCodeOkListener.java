/*
 * Single OK button for showStatusDialog type 13: it reports state 4 to the callback first, then
 * cancels the dialog.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

class SmsCodeOkListener implements View.OnClickListener {

	private final Dialog dialog;

	private final InputCallback callback;
	
	SmsCodeOkListener(InputCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		callback.setState(4);
		dialog.cancel();
	}
}
