/*
 * Button for showPublishSuccessDialog. It cancels the dialog first and then reports state 1, so
 * the callback runs after the close.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

class SureCallbackListener implements View.OnClickListener {

	private final Dialog dialog;

	private final InputCallback callback;

	SureCallbackListener(Dialog dialog, InputCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		callback.setState(1);
	}
}
