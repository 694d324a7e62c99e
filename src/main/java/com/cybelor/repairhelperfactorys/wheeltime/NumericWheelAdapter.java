/*
 * Presents an int range as wheel items with no list behind it; an item's index is its offset from
 * min.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import android.content.Context;

/** Wheel items that are the whole numbers from min to max. */
public class NumericWheelAdapter extends AbstractWheelAdapter {

	private final int min;
	private final int max;

	/** The numbers 1 to count, such as the days of a month. */
	public NumericWheelAdapter(Context context, int count) {
		this(context, 1, count);
	}

	public NumericWheelAdapter(Context context, int min, int max) {
		super(context);
		this.min = min;
		this.max = max;
	}

	@Override
	public int getItemsCount() {
		// Inclusive at both ends: 5 to 12 gives 8 items.
		return max - min + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		// With min 5, index 0 shows "5" and index 3 shows "8".
		return String.valueOf(min + index);
	}

	@Override
	public int indexOf(String item) {
		// Non-numeric text throws NumberFormatException. A number outside the range gives an index
		// below 0 or at or above the count.
		return Integer.parseInt(item) - min;
	}
}
