/*
 * Handles the camera button of the photo-source dialog: it points imageSlot at the first image
 * view, starts the camera capture on the activity, then closes the dialog.
 */
package com.cybelor.repairhelperfactorys.postneeds.activity;

import android.app.Dialog;
import android.view.View;

class CameraOptionListener implements View.OnClickListener {
	final PostNeedsActivity activity;
	private final Dialog dialog;

	CameraOptionListener(PostNeedsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.imageSlot = 1;
		activity.openCamera();
		dialog.dismiss();
	}
}
