/*
 * A pair of callbacks that bracket one scroll of a wheel, from its first motion to rest.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

/** Told when a wheel starts scrolling and when it comes to rest. */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
