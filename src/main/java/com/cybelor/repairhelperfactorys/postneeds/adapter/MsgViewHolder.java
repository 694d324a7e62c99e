/*
 * Holds the views of one message row; MutilmediaMsgAdapter.getView fills them once when the row is
 * inflated and reads them back from the view tag on reuse.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MsgViewHolder {

	final MutilmediaMsgAdapter adapter;

	public MsgViewHolder(MutilmediaMsgAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatar;
	TextView voiceText;
	TextView timeText;
	LinearLayout voiceLayout;
	LinearLayout keyboardLayout;
	RelativeLayout voiceKeyboardLayout;
	TextView keyboardText;
}
