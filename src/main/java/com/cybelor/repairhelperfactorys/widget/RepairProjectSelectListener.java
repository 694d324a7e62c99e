/*
 * A one-method callback. The index is the wheel position, which matches the project's place in the
 * list.
 */
package com.cybelor.repairhelperfactorys.widget;

import com.cybelor.repairhelperfactorys.entity.RepaireProject;

/** Told the repair project picked in a RepairProjectPopup, and its place in the list. */
public interface RepairProjectSelectListener {

	void onProjectSelected(RepaireProject project, int index);
}
