/*
 * Links the fade-out view animation to the height collapse: when the fade ends, the row is made
 * fully transparent and collapseView shrinks it.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

class RemoveAnimationListener implements Animation.AnimationListener {

	final MutilmediaMsgAdapter adapter;
	private final View view;
	private final int position;

	RemoveAnimationListener(MutilmediaMsgAdapter adapter, View view,
			int position) {
		this.adapter = adapter;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onAnimationEnd(Animation animation) {
		// Alpha 0 keeps the row invisible through the collapse once the fade animation is over.
		view.setAlpha(0);
		adapter.collapseView(view, position);
		animation.cancel();
	}

}
