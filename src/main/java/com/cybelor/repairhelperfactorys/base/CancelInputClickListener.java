/*
 * Cancel button of an input dialog: it reports state 0 to the callback without delivering any
 * text, then closes the dialog.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;

class CancelInputClickListener implements View.OnClickListener {
    
    private final InputCallback callback;
    
    private final Dialog dialog;
    
    CancelInputClickListener(InputCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        callback.setState(0);
        dialog.cancel();
    }
}
