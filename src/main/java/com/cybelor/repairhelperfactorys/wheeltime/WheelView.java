package com.cybelor.repairhelperfactorys.wheeltime;

import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedList;
import java.util.List;

/**
 * A WheelView2 that takes AbstractWheelAdapters, gives its current text, and tells its own
 * scroll and change listeners with itself as a WheelView.
 */
public class WheelView extends WheelView2 {

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(final AbstractWheelAdapter items) {
		setAdapter(new WheelViewAdapter() {
			@Override
			public int getItemsCount() {
				return items.getItemsCount();
			}

			@Override
			public String getItemText(int index) {
				return String.valueOf(items.getItemText(index));
			}

			@Override
			public int getMaxTextLength() {
				return 0;
			}
		});
	}

	public String getCurrentText() {
		return getAdapter().getItemText(getCurrentItem());
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void notifyChanged(int oldValue, int newValue) {
		super.notifyChanged(oldValue, newValue);
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	@Override
	protected void notifyScrollingStarted() {
		super.notifyScrollingStarted();
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	@Override
	protected void notifyScrollingFinished() {
		super.notifyScrollingFinished();
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}
}
