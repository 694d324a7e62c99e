/*
 * Click handler whose only effect is to cancel the dialog it was given, which also fires any
 * cancel listener set on that dialog.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    private final Dialog dialog;

    DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
