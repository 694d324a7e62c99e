/*
 * Builds a dialog anchored to the bottom that holds two wheels. setData fills both. This object
 * listens to the first wheel, and on each change it reloads the second with that entry's times and
 * resets it to the first row. Confirm and cancel both close the dialog; only confirm reports
 * through WheelPickerListener, passing the joined text, the date alone and the codeId given with
 * the data. setData must come before show, since onChanged reads data.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.AvailableDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of two linked wheels: the first shows each AvailableDataInfo's date (name), the second
 * the times (choices) under the one picked in the first.
 */
public class WheelPickerBuilder implements View.OnClickListener, OnWheelChangedListener {

	private final Activity activity;
	private final Dialog dialog;
	private final WheelView firstWheel;
	private final WheelView secondWheel;
	private List<AvailableDataInfo> data;
	private int codeId;
	private WheelPickerListener listener;

	public WheelPickerBuilder(Activity activity) {
		this.activity = activity;
		dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
		dialog.setContentView(R.layout.wheel_picker);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// Bottom gravity with full width and content height lays the dialog along the bottom edge.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		firstWheel = (WheelView) dialog.findViewById(R.id.picker_first);
		secondWheel = (WheelView) dialog.findViewById(R.id.picker_second);
		// Only the first wheel is watched; the second wheel's changes need no reaction.
		firstWheel.addChangeListener(this);
		dialog.findViewById(R.id.picker_confirm).setOnClickListener(this);
		dialog.findViewById(R.id.picker_cancel).setOnClickListener(this);
	}

	/**
	 * data must hold at least one entry, because entry 0's times fill the second wheel; an empty
	 * list throws IndexOutOfBoundsException.
	 */
	public WheelPickerBuilder setData(List<AvailableDataInfo> data, int codeId) {
		this.data = data;
		this.codeId = codeId;
		List<String> names = new ArrayList<String>();
		for (AvailableDataInfo info : data) {
			names.add(info.getmDate());
		}
		firstWheel.setAdapter(new ArrayWheelAdapter(activity, names));
		// Row 0 matches the times that the next line loads from entry 0.
		firstWheel.setCurrentItem(0);
		secondWheel.setAdapter(new ArrayWheelAdapter(activity, data.get(0).getmAvailableTime()));
		return this;
	}

	public WheelPickerBuilder setCyclic(boolean cyclic) {
		// Both wheels get the same setting, so one list never wraps while the other stops at its
		// ends.
		firstWheel.setCyclic(cyclic);
		secondWheel.setCyclic(cyclic);
		return this;
	}

	public WheelPickerBuilder setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		// Back and taps outside the dialog follow the same flag.
		dialog.setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public void setOnPickListener(WheelPickerListener listener) {
		this.listener = listener;
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue indexes data, because the first wheel's rows follow data's order. A new adapter
		// is built on every change.
		secondWheel.setAdapter(new ArrayWheelAdapter(activity, data.get(newValue).getmAvailableTime()));
		// Resets to the first time, since the old row may not exist in the new list.
		secondWheel.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before any callback, whichever button was hit.
		dialog.dismiss();
		if (v.getId() == R.id.picker_confirm && listener != null) {
			String first = firstWheel.getCurrentText();
			// Date and time are joined with one space, so "Mon" and "10:00" give "Mon 10:00".
			listener.onBankPicked(first + " " + secondWheel.getCurrentText(), first, codeId);
		}
	}
}
