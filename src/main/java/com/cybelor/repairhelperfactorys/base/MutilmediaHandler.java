/*
 * Receives the completion message from VoiceDownloadTask and turns the downloaded file path into a
 * new message entry that is added to the owning list view.
 */
package com.cybelor.repairhelperfactorys.base;

import android.os.Handler;
import android.os.Message;

import com.cybelor.repairhelperfactorys.entity.MutilmediaMsgInfo;

class MutilmediaHandler extends Handler {
    
    final MutilmediaListView listView;
    
    MutilmediaHandler(MutilmediaListView listView) {
        super();
        this.listView = listView;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // 7053 is the what code that MutilmediaListView.downloadVoice passes to the task; every
        // other code is ignored.
        case 7053:
            // 语音下载完成之后的回调
            String path = msg.getData().getString("response");
            MutilmediaMsgInfo mutilmediaMsgInfo = new MutilmediaMsgInfo();
            mutilmediaMsgInfo.setPath(path);
            listView.addMessage(mutilmediaMsgInfo);
            break;
        default:
            break;
        }
    }
}
