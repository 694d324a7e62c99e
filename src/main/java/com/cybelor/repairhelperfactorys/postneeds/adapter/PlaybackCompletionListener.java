/*
 * When playback ends, resets the background of the view VoicePlayer last started to the idle voice
 * drawable, unless no view was set or that view has already been garbage collected.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.media.MediaPlayer;
import android.view.View;

import com.cybelor.repairhelperfactorys.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayer owner;

    PlaybackCompletionListener(VoicePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (owner.playingView != null) {
            View playing = owner.playingView.get();
            if (playing != null) {
                playing.setBackgroundResource(R.drawable.voice_input_msg_voice);
            }
        }
    }
}
