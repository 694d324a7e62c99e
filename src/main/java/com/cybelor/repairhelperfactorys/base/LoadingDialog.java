/*
 * Progress dialog with an optional message, styled by a theme and laid out from a fixed resource;
 * the two-argument constructor supplies a default theme.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;

public class LoadingDialog extends Dialog {
    
    public LoadingDialog(Context context, String message) {
        this(context, R.style.custom_progress_dialog, message);
    }
    
    /**
     * Left empty, so focus changes on the window run no code of this class.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
    
    public LoadingDialog(Context context, int theme, String message) {
        super(context, theme);
        this.setContentView(R.layout.custom_progress_dialog);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView tipView = (TextView) findViewById(R.id.prograss_dlg_msg);
        if (tipView != null) {
            // A null message hides the text line entirely, while an empty string keeps it visible
            // but blank.
            tipView.setVisibility((message != null) ? View.VISIBLE : View.GONE);
            tipView.setText(message);
        }
    }
}
