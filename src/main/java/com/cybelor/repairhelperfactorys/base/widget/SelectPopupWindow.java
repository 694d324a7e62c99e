/*
 * Full-screen, focusable popup that inflates select_popup_dialog over a translucent black
 * background. Its cancel button and taps above the pop_layout panel both dismiss it, through the
 * listeners in this package. The content view is package-visible so the touch listener can find
 * that panel.
 */
package com.cybelor.repairhelperfactorys.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cybelor.repairhelperfactorys.R;

/**
 * 选择弹出窗口
 * 
 */
public class SelectPopupWindow extends PopupWindow {
    View contentView;
    private Button cancelButton;

    public SelectPopupWindow(Activity activity) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.select_popup_dialog, null);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new SelectPopupCancelListener(this));
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // Being focusable lets the popup receive key input while it is showing.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // An alpha of 0xb0 over black gives a dim backdrop of about 69 percent opacity.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        contentView.setOnTouchListener(new SelectPopupTouchListener(this));
    }

}
