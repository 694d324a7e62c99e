/*
 * Shows a centred popup while a recording is in progress and removes it on dismiss; show builds a
 * new window each time it is called.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cybelor.repairhelperfactorys.R;

/**
 * 描述：录制对话框
 */
public class VoiceRecordPopup implements RecordInfoListener {
	/** 对话框 */
	private PopupWindow popup;
	private ImageView levelIcon;

	public VoiceRecordPopup() {
		super();
	}

	public void show(View parent, Context context) {
		View content = LayoutInflater.from(context).inflate(
				R.layout.voice_input_rec_toast, null);
		levelIcon = (ImageView) content
				.findViewById(R.id.voice_input_rec_icon);
		popup = new PopupWindow(content,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 不获取焦点、不响应触摸
		popup.setFocusable(false);
		popup.setTouchable(false);
		popup.setOutsideTouchable(false);
		// 设置动画
		popup.setAnimationStyle(android.R.style.Animation_Dialog);
		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
		// Clearing both references lets dismiss run again or before show, and keeps onRecordInfo
		// from touching a closed popup.
		popup = null;
		levelIcon = null;
	}

	@Override
	public void onRecordInfo(int level) {
		if (levelIcon != null) {
			levelIcon.setVisibility(View.VISIBLE);
		}
	}
}
