/*
 * Callback for DialogHelper.showDialog, called once per button press.
 */
package com.cybelor.repairhelperfactorys.dialog;

/** Told which button closed a dialog: -1 (DialogInterface.BUTTON_POSITIVE) is OK. */
public interface DialogResultListener {

	void onResult(int result);
}
