/*
 * Click handler for one sheet row: it reports the row's 1-based position to the caller's listener
 * and then dismisses the dialog.
 */
package com.cybelor.repairhelperfactorys.base.widget;

import android.view.View;

class ActionSheetItemClickHandler implements View.OnClickListener {
    final ActionSheet sheet;
    private final ActionSheetItemClickListener listener;
    private final int index;

    ActionSheetItemClickHandler(ActionSheet sheet, ActionSheetItemClickListener listener, int index) {
        this.sheet = sheet;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismissal, so the dialog is still showing while it runs.
        listener.onItemClick(index);
        sheet.dialog.dismiss();
    }
}
