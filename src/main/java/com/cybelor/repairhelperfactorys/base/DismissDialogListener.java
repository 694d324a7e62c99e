/*
 * On click, cancels the dialog passed in, so any cancel listener registered on that dialog runs as
 * well.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    private final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
