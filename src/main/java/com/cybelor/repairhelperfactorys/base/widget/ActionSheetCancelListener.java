/*
 * Dismisses the sheet's dialog when the cancel label is tapped, so the sheet must already be
 * built.
 */
package com.cybelor.repairhelperfactorys.base.widget;

import android.view.View;

class ActionSheetCancelListener implements View.OnClickListener {
    final ActionSheet sheet;

    ActionSheetCancelListener(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();
    }
}
