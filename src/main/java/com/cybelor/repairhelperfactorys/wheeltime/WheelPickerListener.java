/*
 * A single-method callback, so one anonymous class can receive each pick.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

/** Told the pick of a WheelPickerBuilder: "first second", the first alone, and the code it was built with. */
public interface WheelPickerListener {

	void onBankPicked(String content, String bankName, int codeId);
}
