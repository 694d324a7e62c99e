/*
 * Builds a dialog anchored to the bottom of the screen that lists text items, each tied to a
 * callback. Callers construct it, then call build, which inflates the layout and creates the
 * dialog. After that they may set cancel options and add items, and finally call show, which turns
 * the items into TextViews. setCancelable, setCanceledOnTouchOutside and show need build first,
 * because they use the dialog and views it creates. Item taps go through
 * ActionSheetItemClickHandler and the cancel label through ActionSheetCancelListener; both dismiss
 * the package-visible dialog.
 */
package com.cybelor.repairhelperfactorys.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheet {
    private List<ActionSheetItem> items;
    private Context context;
    /**
     * Package-private so the click listeners in this package can dismiss it.
     */
    Dialog dialog;

    private TextView titleView;
    private TextView cancelView;
    private LinearLayout contentLayout;
    private ScrollView scrollView;
    private boolean hasCancelButton = false;
    private DisplayMetrics displayMetrics;

    public ActionSheet(Context context) {
        this.context = context;
        // Screen size is captured once here. It later sets the sheet's minimum width and the
        // scroll limit for long lists.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    public ActionSheet build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.toast_view_actionsheet, null, false);

        // A minimum width equal to the screen width makes the sheet span the whole display.
        view.setMinimumWidth(displayMetrics.widthPixels);

        scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new ActionSheetCancelListener(this));

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Anchors the window at the bottom-left corner with zero offsets.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheet setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheet setCanceledOnTouchOutside(boolean touchOutside) {
        dialog.setCanceledOnTouchOutside(touchOutside);
        return this;
    }

    public ActionSheet addItem(String text, ActionSheetColor color, ActionSheetItemClickListener listener) {
        // The list is created on the first addItem, so a sheet with no items keeps it null.
        if (items == null) {
            items = new ArrayList<ActionSheetItem>();
        }
        ActionSheetItem item = new ActionSheetItem(this, text, color, listener);
        items.add(item);
        return this;
    }

    private void layoutItems() {
        // With no items, no rows are added and show displays only the title and cancel views.
        if (items == null || items.size() <= 0) {
            return;
        }
        int size = items.size();
        // 条目较多时限制滚动区域高度
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            params.height = displayMetrics.heightPixels / 2;
            scrollView.setLayoutParams(params);
        }
        // i starts at 1, so the position passed to item listeners is 1-based.
        for (int i = 1; i <= size; i++) {
            ActionSheetItem actionSheetItem = items.get(i - 1);
            String strItem = actionSheetItem.text;
            ActionSheetColor color = actionSheetItem.color;
            ActionSheetItemClickListener listener = actionSheetItem.listener;
            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // Backgrounds follow position. A single item gets the single style, or the bottom
            // style when hasCancelButton is true. With three items and no cancel button, i=1 gets
            // top, i=2 middle and i=3 bottom.
            if (size == 1) {
                if (hasCancelButton) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                }
            } else {
                if (hasCancelButton) {
                    if (i >= 1 && i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }
            }

            // A null color falls back to Blue's hex value.
            if (color == null) {
                textView.setTextColor(Color.parseColor(ActionSheetColor.Blue.getHexColor()));
            } else {
                textView.setTextColor(Color.parseColor(color.getHexColor()));
            }

            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 45 dp to pixels with rounding; for example, density 2.0 gives 90.5,
            // truncated to 90.
            int height = (int) (45 * scale + 0.5f);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new ActionSheetItemClickHandler(this, listener, i));
            contentLayout.addView(textView);
        }
    }

    public void show() {
        // Clearing first stops repeated show calls from adding the rows twice.
        contentLayout.removeAllViews();
        layoutItems();
        dialog.show();
    }
}
