/*
 * A single shared player for voice messages: play takes a view whose tag holds an audio file path,
 * marks that view with the playing drawable and plays the file, and resets the previously playing
 * view to the idle drawable. Only a weak reference to the current view is kept, so
 * PlaybackCompletionListener can restore it when playback ends without keeping the view alive.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.cybelor.repairhelperfactorys.R;

import java.lang.ref.WeakReference;

public class VoicePlayer {
    private MediaPlayer mediaPlayer;
    private static VoicePlayer instance;
    WeakReference<View> playingView;

    public static VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    /**
     * Tapping the view that is already playing stops playback instead of restarting it. Any
     * failure in reset, setDataSource, prepare or start is only logged.
     */
    public synchronized void play(View view) {
        Log.i("SoundPlayer", "start");
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (playingView != null) {
            View playing = playingView.get();
            if (playing != null) {
                playing.setBackgroundResource(R.drawable.voice_input_msg_voice);
                // Tapping the view that is currently playing stops playback
                if (playing.equals(view)) {
                    stop();
                    return;
                }
            }
        }
        playingView = new WeakReference<View>(view);
        view.setBackgroundResource(R.drawable.voice_input_msg_voice_play);
        // The view's tag holds the path of the audio file
        String path = (String) view.getTag();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(
                    this));
        } catch (Exception e) {
            Log.v("SoundPlayer", e.getMessage());
        }
    }

    public synchronized void stop() {
        Log.i("SoundPlayer", "start");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Clearing the view means the next tap on the same view starts playback again instead
            // of stopping it.
            playingView = null;
        }
    }

}
