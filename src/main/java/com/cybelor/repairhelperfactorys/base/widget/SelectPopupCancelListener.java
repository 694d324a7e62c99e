/*
 * Closes the popup window when its cancel button is tapped.
 */
package com.cybelor.repairhelperfactorys.base.widget;

import android.view.View;

class SelectPopupCancelListener implements View.OnClickListener {
    final SelectPopupWindow popup;

    SelectPopupCancelListener(SelectPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
