/*
 * Drives wheel animation on the handler's thread, one step every 10 ms, sharing scroller and
 * scrollStart with FlingGestureListener and WheelView.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import android.os.Handler;
import android.os.Message;

/**
 * Steps a wheel's scroller: feeds each step to doScroll and repeats until the scroller is done.
 * Then a scroll (code 0) is justified onto a row, and a justify (code 1) ends the scrolling.
 */
class ScrollHandler extends Handler {

	private final WheelView wheel;

	ScrollHandler(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int y = wheel.scroller.getCurrY();
		// scrollStart holds the previous position, so delta is the movement since the last step:
		// going from 130 to 118 gives 12.
		int delta = wheel.scrollStart - y;
		wheel.scrollStart = y;
		if (delta != 0) {
			wheel.doScroll(delta);
		}
		// Being within a pixel of the target counts as arrived, so the scroller ends without
		// waiting for its last frames.
		if (Math.abs(y - wheel.scroller.getFinalY()) < 1) {
			wheel.scroller.forceFinished(true);
		}
		if (!wheel.scroller.isFinished()) {
			// The same code is sent again, so a fling stays a fling and a justify stays a justify
			// until it is done.
			sendEmptyMessageDelayed(msg.what, 10);
		} else if (msg.what == 0) {
			wheel.finishScrolling();
		} else {
			wheel.stopScrolling();
		}
	}
}
