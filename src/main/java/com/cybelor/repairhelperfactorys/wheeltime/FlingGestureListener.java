/*
 * Turns touch gestures into wheel motion. A press stops any running animation, a drag moves the
 * wheel directly, and a fling hands a velocity to the wheel's scroller, which ScrollHandler then
 * steps through. It reads and writes WheelView's fields directly.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Drags a wheel with the finger and lets a fling run on through its scroller. */
class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

	private final WheelView wheel;

	FlingGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A press during scrolling stops the scroller and drops pending step messages, so the
		// finger takes over at once.
		if (wheel.scrolling) {
			wheel.scroller.forceFinished(true);
			wheel.removeMessages();
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		wheel.startScrolling();
		// distanceY is the last position minus the current one, so it is negated to move the wheel
		// with the finger.
		wheel.doScroll((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int itemHeight = wheel.getItemHeight();
		// The fling starts from the wheel's absolute position in pixels: with rows 40 high, item 3
		// and offset 10 give 130.
		wheel.scrollStart = wheel.currentItem * itemHeight + wheel.scrollOffset;
		// A cyclic wheel gets a huge range both ways. A plain wheel is held between 0 and the
		// height of the whole list.
		int max = wheel.cyclic ? Integer.MAX_VALUE / 2 : wheel.adapter.getItemsCount() * itemHeight;
		int min = wheel.cyclic ? -max : 0;
		// The velocity is negated to match the scroll sign and halved, which shortens the fling.
		wheel.scroller.fling(0, wheel.scrollStart, 0, (int) -velocityY / 2, 0, 0, min, max);
		// Message 0 starts ScrollHandler's stepping, which justifies onto a row once the fling
		// ends.
		wheel.setNextMessage(0);
		return true;
	}
}
