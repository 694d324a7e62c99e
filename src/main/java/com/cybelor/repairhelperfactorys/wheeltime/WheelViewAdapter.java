/*
 * Supplies a WheelView with the row count, through ItemSource, and with each row's text.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

/** The items a WheelView draws. */
public interface WheelViewAdapter extends ItemSource {

	String getItemText(int index);

	/** A positive value fixes the width, in characters; otherwise the texts decide it. */
	int getMaxTextLength();
}
