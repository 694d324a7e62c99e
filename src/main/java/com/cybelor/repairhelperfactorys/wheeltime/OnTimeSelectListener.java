/*
 * Receives the confirmed time text and the dialog's selection type.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

public interface OnTimeSelectListener {
	public void onTimeSelect(String time, int selectType);
}
