/*
 * Presents a list of strings as wheel items; count, text by index and index by text all read the
 * list directly. The list is stored as given, so later changes to it show in the wheel.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import android.content.Context;

import java.util.List;

/** Wheel items from a list of texts. */
public class ArrayWheelAdapter extends AbstractWheelAdapter {

	private final List<String> items;

	public ArrayWheelAdapter(Context context, List<String> items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		return items.get(index);
	}

	@Override
	public int indexOf(String item) {
		// Returns -1 when the text is absent. With duplicates, the first match wins.
		return items.indexOf(item);
	}
}
