/*
 * When the picker popup closes, sets the host activity window's alpha back to fully opaque so the
 * screen behind it is no longer dimmed.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class DismissAlphaListener implements PopupWindow.OnDismissListener {

	final TimePickerDialog dialog;

	private final Activity activity;

	DismissAlphaListener(TimePickerDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// 恢复背景透明度
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}
}
