/*
 * Click handler for a confirm button that dials the stored number, tells the caller the action was
 * confirmed, then closes the dialog that owns the button.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallAndConfirmClickListener implements View.OnClickListener {
    
    private final ConfirmCallback callback;
    
    private final Dialog dialog;
    
    private final Context context;
    
    private final String phone;
    
    CallAndConfirmClickListener(String phone, Context context, ConfirmCallback callback,
            Dialog dialog) {
        this.phone = phone;
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // ACTION_CALL dials straight away instead of opening the dialer, so the app needs the
        // CALL_PHONE permission or startActivity throws a SecurityException.
        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
        context.startActivity(phoneIntent);
        callback.onConfirmed();
        dialog.cancel();
    }
}
