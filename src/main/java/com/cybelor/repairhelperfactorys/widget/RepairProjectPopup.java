/*
 * Wraps the wheel_picker layout in a full-width PopupWindow. Project names fill the first wheel
 * and the second wheel is hidden. Either button closes the sheet, and confirm also reports the
 * wheel's current project and index to the listener.
 */
package com.cybelor.repairhelperfactorys.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.RepaireProject;
import com.cybelor.repairhelperfactorys.wheeltime.ArrayWheelAdapter;
import com.cybelor.repairhelperfactorys.wheeltime.WheelView;

import java.util.ArrayList;
import java.util.List;

/** A sheet with one wheel of repair projects, opened on the one picked before. */
public class RepairProjectPopup extends PopupWindow implements View.OnClickListener {

	/**
	 * Kept so the wheel position can be mapped back to a project on confirm.
	 */
	private final List<RepaireProject> projects;
	private final WheelView wheel;
	private RepairProjectSelectListener listener;

	public RepairProjectPopup(Activity activity, List<RepaireProject> projects, int selectedIndex) {
		super(activity);
		this.projects = projects;
		// Inflated with no parent, and the popup sets its own width and height below.
		View content = LayoutInflater.from(activity).inflate(R.layout.wheel_picker, null);
		List<String> names = new ArrayList<String>();
		for (RepaireProject project : projects) {
			// Names are added in list order, so a wheel index is also an index into projects.
			names.add(project.getmName());
		}
		wheel = (WheelView) content.findViewById(R.id.picker_first);
		wheel.setAdapter(new ArrayWheelAdapter(activity, names));
		// The wheel is not cyclic, so an index outside the list is ignored and the wheel stays at
		// 0.
		wheel.setCurrentItem(selectedIndex);
		content.findViewById(R.id.picker_second).setVisibility(View.GONE);
		content.findViewById(R.id.picker_confirm).setOnClickListener(this);
		content.findViewById(R.id.picker_cancel).setOnClickListener(this);
		setContentView(content);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setOnProjectSelectListener(RepairProjectSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dismisses first for either button. Only confirm, with a listener set, reports a pick.
		dismiss();
		if (v.getId() == R.id.picker_confirm && listener != null) {
			listener.onProjectSelected(projects.get(wheel.getCurrentItem()), wheel.getCurrentItem());
		}
	}
}
