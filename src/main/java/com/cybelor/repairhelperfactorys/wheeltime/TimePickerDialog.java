/*
 * A full-screen popup that builds its wheels from adapters: seven plate wheels for type 1, or
 * year, month, day and hour wheels for type 0. All wheels of a set report to one shared stop
 * listener, TimeChangeListener or DateChangeListener. Those listeners work through this dialog's
 * package-visible fields and through refreshMonths and refreshDays. monthBase and dayBase are the
 * first values of the month and day lists, and both begin at today's month and day.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;

import java.util.Arrays;
import java.util.Calendar;

/**
 * A sheet of wheels over the dimmed screen. Type 1 picks a plate: a province, a letter, then five
 * letters or digits, as "粤B•12345". Type 0 picks a delivery time from today on, as
 * "year-month-day  hour:00". The text shows as the wheels stop, and the confirm button hands it on.
 */
public class TimePickerDialog extends PopupWindow {

	/**
	 * Province abbreviations for the first plate wheel.
	 */
	private static final String[] PROVINCES = { "京", "津", "沪", "渝", "冀", "晋", "蒙", "辽", "吉", "黑", "苏",
			"浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "川", "贵", "云", "藏", "陕", "甘", "青",
			"宁", "新" };
	private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
	private static final String DIGITS = "0123456789";

	View contentView;
	OnTimeSelectListener listener;
	int selectType;
	TextView timeView;
	/**
	 * wheel1 to wheel7 are set only for type 1, and the year to hour wheels only for type 0; the
	 * other set stays null.
	 */
	WheelView wheel1, wheel2, wheel3, wheel4, wheel5, wheel6, wheel7;
	WheelView yearWheel, monthWheel, dayWheel, hourWheel;
	/**
	 * Today's date, read once when the dialog is built.
	 */
	int startYear, startMonth, startDay;
	int monthBase, dayBase;
	Context context;
	/**
	 * Days per month with February at 28; daysIn adds the leap day.
	 */
	int[] dayCounts = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

	public TimePickerDialog(Activity activity, int selectType) {
		super(activity);
		this.context = activity;
		this.selectType = selectType;
		// Whichever layout is inflated, it must contain picker_text and picker_confirm, since both
		// are looked up for every type.
		contentView = LayoutInflater.from(activity).inflate(
				selectType == 1 ? R.layout.plate_picker_dialog : R.layout.time_picker_dialog, null);
		timeView = (TextView) contentView.findViewById(R.id.picker_text);
		contentView.findViewById(R.id.picker_confirm).setOnClickListener(new ConfirmClickListener(this));
		contentView.setOnTouchListener(new OutsideTouchListener(this));
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// MATCH_PARENT in both directions makes the popup cover the whole screen.
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable lets the popup take key events such as Back.
		setFocusable(true);
		// Color 0 is fully transparent.
		setBackgroundDrawable(new ColorDrawable(0));
		setOnDismissListener(new DismissAlphaListener(this, activity));
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// The activity window drops to 60% opacity as soon as the dialog is constructed, not when
		// it is shown.
		lp.alpha = 0.6f;
		activity.getWindow().setAttributes(lp);
		if (selectType == 1) {
			showPlateWheels();
		} else {
			showDateWheels();
		}
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Looks the wheel up in the inflated layout, gives it its items and registers the shared stop
	 * listener.
	 */
	private WheelView wheel(int id, AbstractWheelAdapter items, OnWheelScrollListener onStop) {
		WheelView wheel = (WheelView) contentView.findViewById(id);
		wheel.setAdapter(items);
		wheel.addScrollingListener(onStop);
		return wheel;
	}

	private void showPlateWheels() {
		TimeChangeListener onStop = new TimeChangeListener(this);
		wheel1 = wheel(R.id.wheel1, new ArrayWheelAdapter(context, Arrays.asList(PROVINCES)), onStop);
		// Splitting on (?!^) cuts between every pair of characters without producing an empty
		// first item, which gives one-letter strings.
		wheel2 = wheel(R.id.wheel2, new ArrayWheelAdapter(context, Arrays.asList(LETTERS.split("(?!^)"))), onStop);
		WheelView[] rest = new WheelView[5];
		int[] ids = { R.id.wheel3, R.id.wheel4, R.id.wheel5, R.id.wheel6, R.id.wheel7 };
		for (int i = 0; i < rest.length; i++) {
			// Each of the five remaining wheels gets its own adapter over ten digits followed by
			// 24 letters, 34 items.
			rest[i] = wheel(ids[i], new ArrayWheelAdapter(context, Arrays.asList((DIGITS + LETTERS).split("(?!^)"))), onStop);
		}
		wheel3 = rest[0];
		wheel4 = rest[1];
		wheel5 = rest[2];
		wheel6 = rest[3];
		wheel7 = rest[4];
		// Calling the listener by hand fills the text with the starting selection before anything
		// is scrolled.
		onStop.onScrollingFinished(wheel1);
	}

	private void showDateWheels() {
		Calendar now = Calendar.getInstance();
		startYear = now.get(Calendar.YEAR);
		// Calendar months start at 0, so 1 is added to get 1 to 12.
		startMonth = now.get(Calendar.MONTH) + 1;
		startDay = now.get(Calendar.DAY_OF_MONTH);
		monthBase = startMonth;
		dayBase = startDay;
		DateChangeListener onStop = new DateChangeListener(this);
		// Two years only: this one and the next.
		yearWheel = wheel(R.id.year, new NumericWheelAdapter(context, startYear, startYear + 1), onStop);
		monthWheel = wheel(R.id.month, new NumericWheelAdapter(context, monthBase, 12), onStop);
		// Days run from today to the end of the current month.
		dayWheel = wheel(R.id.day, new NumericWheelAdapter(context, dayBase, daysIn(startYear, startMonth)), onStop);
		hourWheel = wheel(R.id.hour, new NumericWheelAdapter(context, 0, 23), onStop);
		// Starts one row past the current hour, which is the next whole hour.
		hourWheel.setCurrentItem(now.get(Calendar.HOUR_OF_DAY) + 1);
		// Firing the listener by hand shows the starting time at once.
		onStop.onScrollingFinished(hourWheel);
	}

	/** Months from monthBase, on the same row as far as the new range allows. */
	void refreshMonths() {
		// The row is clamped to the new last row. At row 9 with monthBase 5, 12-5 gives row 7,
		// which is December.
		int item = Math.min(monthWheel.getCurrentItem(), 12 - monthBase);
		monthWheel.setAdapter(new NumericWheelAdapter(context, monthBase, 12));
		monthWheel.setCurrentItem(item);
	}

	/** The days of that month from dayBase, on the same row as far as the new range allows. */
	void refreshDays(int year, int month) {
		// The same clamp for days. Row 30 of a 31-day month starting at day 1, moved to February
		// of a leap year, becomes row 28, which is day 29.
		int item = Math.min(dayWheel.getCurrentItem(), daysIn(year, month) - dayBase);
		dayWheel.setAdapter(new NumericWheelAdapter(context, dayBase, daysIn(year, month)));
		dayWheel.setCurrentItem(item);
	}

	private int daysIn(int year, int month) {
		// A year divisible by 4 is a leap year unless it is divisible by 100 and not by 400.
		boolean leap = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
		// month runs from 1 to 12, so 1 is subtracted to index the table.
		return month == 2 && leap ? 29 : dayCounts[month - 1];
	}
}
