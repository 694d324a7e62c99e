/*
 * Builds and shows alert dialogs with one shared click listener for every button, so a
 * DialogResultListener tells the buttons apart only by the value it gets.
 */
package com.cybelor.repairhelperfactorys.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cybelor.repairhelperfactorys.R;

public class DialogHelper {

	/**
	 * Type 2 asks with OK and cancel, any other type only tells, with OK. The listener, if any,
	 * gets the button: -1 for OK, -2 for cancel.
	 */
	public static void showDialog(Activity activity, int type, String title, String message,
			final DialogResultListener listener) {
		// With a null listener, a click just closes the dialog.
		DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onResult(which);
				}
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title)
				.setMessage(message).setPositiveButton(R.string.publish_dialog_ok, onClick);
		if (2 == type) {
			builder.setNegativeButton(R.string.publish_dialog_cacle_1, onClick);
		}
		// The dialog is not returned, so callers can't dismiss it themselves.
		builder.show();
	}
}
