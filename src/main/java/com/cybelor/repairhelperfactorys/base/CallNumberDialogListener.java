/*
 * Click handler that starts a direct call to a fixed number from the given activity and then
 * cancels its dialog, the same as CallNumberClickListener.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallNumberDialogListener implements View.OnClickListener {
    
    private final Dialog dialog;
    
    private final String phone;
    
    private final Activity activity;
    
    CallNumberDialogListener(Activity activity, String phone, Dialog dialog) {
        this.activity = activity;
        this.phone = phone;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone)));
        // Cancel runs only after startActivity returns, so if starting the call throws, the dialog
        // stays open.
        dialog.cancel();
    }
}
