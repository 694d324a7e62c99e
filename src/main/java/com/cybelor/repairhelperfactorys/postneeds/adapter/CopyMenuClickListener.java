/*
 * Handles the copy entry of the message menu: a voice message is refused with a toast, and any
 * other message has its text placed on the system clipboard.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;

class CopyMenuClickListener implements View.OnClickListener {
	final MutilmediaMsgAdapter adapter;
	private final int position;

	CopyMenuClickListener(MutilmediaMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// 2 为语音消息，不能复制
		if (2 == adapter.msgs.get(position).mType) {
			// The return leaves the menu open for a voice message; only the copy path dismisses
			// it.
			Toast.makeText(adapter.context, R.string.voices_copy_err, Toast.LENGTH_SHORT).show();
			return;
		}
		if (adapter.menuPopup.isShowing()) {
			adapter.menuPopup.dismiss();
		}
		ClipboardManager cmb = (ClipboardManager) adapter.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(adapter.msgs.get(position).mTextConntent);
	}

}
