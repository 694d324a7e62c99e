/*
 * Plays the tapped voice clip through the shared VoicePlayer; the view passed in is the voice text
 * view whose tag holds the local file path.
 */
package com.cybelor.repairhelperfactorys.base;

import android.view.View;

import com.cybelor.repairhelperfactorys.postneeds.adapter.VoicePlayer;

class MediaClickListener implements View.OnClickListener {
    
    final MutilmediaListView listView;
    
    MediaClickListener(MutilmediaListView listView) {
        this.listView = listView;
    }
    
    @Override
    public void onClick(View v) {
        VoicePlayer.getInstance().play(v);
    }
}
