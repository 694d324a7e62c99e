/*
 * Declares the single refresh call that a reloadable list must answer.
 */
package com.cybelor.repairhelperfactorys;

/** A list that reloads when the screen comes back after something changed it. */
public interface Refreshable {

	void refresh();
}
