package com.cybelor.repairhelperfactorys.base.widget;

import android.view.MotionEvent;
import android.view.View;

import com.cybelor.repairhelperfactorys.R;

/**
 * Closes the popup when a touch is released above the top edge of the pop_layout panel.
 */
class SelectPopupTouchListener implements View.OnTouchListener {
    final SelectPopupWindow popup;

    SelectPopupTouchListener(SelectPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        // getTop is relative to pop_layout's parent, while y is relative to the touched view. The
        // two agree when pop_layout is a direct child of the content view.
        int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        // Returning true consumes every event, so touches on the dim area never reach anything
        // beneath.
        return true;
    }
}
