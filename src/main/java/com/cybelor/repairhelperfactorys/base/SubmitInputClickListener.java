/*
 * Confirm button of an input dialog: it reports state 3, hands the entered text to the callback,
 * then closes the dialog.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class SubmitInputClickListener implements View.OnClickListener {
    
    private final InputCallback callback;
    
    private final EditText input;
    
    private final Dialog dialog;
    
    SubmitInputClickListener(InputCallback callback, EditText input, Dialog dialog) {
        this.callback = callback;
        this.input = input;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // The state is set before onTextEntered, so the callback already has it when it handles
        // the text.
        callback.setState(3);
        callback.onTextEntered(input.getText().toString());
        dialog.cancel();
    }
}
