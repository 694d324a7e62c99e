/*
 * Marks a message as deleted when its collapse animation ends; the message stays in the list, only
 * flagged, so stored positions remain valid.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DeleteAnimatorListener extends AnimatorListenerAdapter {
	final MutilmediaMsgAdapter adapter;
	private final int position;

	DeleteAnimatorListener(MutilmediaMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		adapter.msgs.get(position).isDelete = true;
	}

}
