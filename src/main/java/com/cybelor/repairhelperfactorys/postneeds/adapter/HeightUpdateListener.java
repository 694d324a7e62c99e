/*
 * Writes each animated height from the collapse animator into the row's layout params, shrinking
 * the row frame by frame to zero height.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final MutilmediaMsgAdapter adapter;
	private final ViewGroup.LayoutParams lp;
	private final View view;

	HeightUpdateListener(MutilmediaMsgAdapter adapter, ViewGroup.LayoutParams lp,
			View view) {
		this.adapter = adapter;
		this.lp = lp;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		lp.height = (Integer) valueAnimator.getAnimatedValue();
		// Setting the params again makes the new height take effect in layout.
		view.setLayoutParams(lp);
	}
}
