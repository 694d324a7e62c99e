package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel handler for the type 3 clear-cache dialog. It reports state 0 and closes the dialog,
 * leaving the cache as it was.
 */
class CacheClearCancelListener implements View.OnClickListener {

	private final InputCallback callback;

	private final Dialog dialog;

	CacheClearCancelListener(InputCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		callback.setState(0);
		dialog.cancel();
	}
}
