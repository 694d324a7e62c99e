/*
 * Plays a voice message by handing the clicked view, which carries the file path tag, to the
 * VoicePlayer singleton.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.view.View;

class VoiceItemClickListener implements View.OnClickListener {
	final MutilmediaMsgAdapter adapter;

	VoiceItemClickListener(MutilmediaMsgAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		VoicePlayer.getInstance().play(v);
	}

}
