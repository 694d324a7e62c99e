/*
 * Click handler that only cancels the dialog it holds, which also triggers that dialog's cancel
 * listener, if one is set.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

class DismissPublishDialogListener implements View.OnClickListener {
    
    private final Dialog dialog;
    
    DismissPublishDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
