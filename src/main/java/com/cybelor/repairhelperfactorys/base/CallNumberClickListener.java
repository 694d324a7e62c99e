/*
 * On click, places a direct call to the stored number through the given activity and then cancels
 * the dialog holding the button.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallNumberClickListener implements View.OnClickListener {

    private final Activity activity;

    private final String phone;

    private final Dialog dialog;

    CallNumberClickListener(Activity activity, String phone, Dialog dialog) {
        this.activity = activity;
        this.phone = phone;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The number is appended to tel: unchanged, so it must already be in a form the dialer
        // accepts.
        activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone)));
        dialog.cancel();
    }
}
