/*
 * Vertical layout that renders voice or text message items, showing either the full list or a
 * single item. setMessages copies the given list; in list mode it builds one child view per entry,
 * and otherwise it shows only the first entry. A voice entry without a local file gets no view but
 * starts a download. When VoiceDownloadTask finishes, MutilmediaHandler calls addMessage, which
 * appends the new item, or replaces the shown one when not in list mode.
 */
package com.cybelor.repairhelperfactorys.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.MutilmediaMsgInfo;
import com.cybelor.repairhelperfactorys.util.ImageLoader;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class MutilmediaListView extends LinearLayout {

    /**
     * When false, the view shows at most one item, because addMessage clears the existing children
     * before adding.
     */
    private boolean listMode = false;
    /**
     * The view's own copy of the entries; setMessages clears and refills it instead of keeping the
     * caller's list.
     */
    private ArrayList<MutilmediaMsgInfo> messages;

    public MutilmediaListView(Context context) {
        this(context, null);
    }

    public MutilmediaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.messages = new ArrayList<MutilmediaMsgInfo>();
    }

    public void setIsListView(boolean isListView) {
        this.listMode = isListView;
    }

    /**
     * messages must not be null, because it is copied with addAll.
     */
    public void setMessages(ArrayList<MutilmediaMsgInfo> messages, boolean isListView) {
        this.messages.clear();
        this.messages.addAll(messages);
        this.listMode = isListView;
        if (isListView) {// 如果要使用列表展示
            rebuildViews();// 重建列表
        } else {
            removeAllViews();
            if (messages != null && messages.size() > 0) {
                // Single mode shows only the first entry; if that entry is a voice still to be
                // downloaded, nothing appears until the download triggers addMessage.
                View view = createItemView(messages.get(0));
                if (view != null) {
                    addView(view);
                }
            }
        }
    }

    /**
     * Switches to list mode for good and redraws every stored entry.
     */
    public void refresh() {
        listMode = true;
        rebuildViews();
    }

    /**
     * New items are added to the child views only, not to the stored list, so a later rebuildViews
     * drops them.
     */
    public void addMessage(MutilmediaMsgInfo messageInfo) {
        if (!listMode) {
            removeAllViews();
        }
        View view = createItemView(messageInfo);
        if (view != null) {
            addView(view);
        }

    }

    /**
     * Discards all children and inflates one view per stored entry in order; entries that trigger
     * a download are skipped now and added later through addMessage.
     */
    private void rebuildViews() {
        removeAllViews();
        if (messages == null || messages.size() <= 0) {
            return;
        }
        MutilmediaMsgInfo messageInfo = null;
        for (int i = 0; i < messages.size(); i++) {
            messageInfo = messages.get(i);
            View view = createItemView(messageInfo);
            if (view != null) {
                addView(view);
            }
        }
    }

    /**
     * Created on the thread that constructs the view, normally the UI thread, so download results
     * are handled there and may touch views.
     */
    Handler handler = new MutilmediaHandler(this);

    @SuppressLint("NewApi")
    public void downloadVoice(String url) {
        // Null or empty urls are skipped silently.
        if (url == null || "".equals(url)) {
            return;
        }
        // The file name given to the task is the url from its last slash on, slash included, so a
        // url ending in /abc.amr gives /abc.amr, which the task appends to the voices directory; a
        // url without a slash makes substring(-1) throw.
        VoiceDownloadTask voiceTask = new VoiceDownloadTask(handler, url, 7053);
        // From API 11 the task goes on the serial executor, so downloads run one after another;
        // older versions use plain execute.
        if (Build.VERSION.SDK_INT < 11) {
            voiceTask.execute(new String[] { url.substring(url.lastIndexOf("/")) });
        } else {
            voiceTask.executeOnExecutor(VoiceDownloadTask.SERIAL_EXECUTOR,
                    new String[] { url.substring(url.lastIndexOf("/")) });
        }
    }

    private View createItemView(MutilmediaMsgInfo messageInfo) {

        View child = null;
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        child = inflate.inflate(R.layout.voice_input_view_item, null);
        TextView tv_voice = (TextView) child.findViewById(R.id.voice_msg_item_msg);
        TextView tv_time = (TextView) child.findViewById(R.id.voice_msg_item_time);
        TextView tv_keybord = (TextView) child.findViewById(R.id.keybord_msg_item_msg);
        LinearLayout ll_voice = (LinearLayout) child.findViewById(R.id.voice_msg_linear);
        LinearLayout ll_keybord = (LinearLayout) child.findViewById(R.id.keybord_msg_linear);
        ImageView user_head_imageView = (ImageView) child.findViewById(R.id.user_into_head_view);
        // The context must be a BaseActivity with a user session, or the cast fails; every item
        // shows the current user's photo.
        ImageLoader.loadImage(getContext(),((BaseActivity) getContext()).getUserSession().getUserInfo().getmPhotoUrl(),
                user_head_imageView);

        // Type 1 is a text entry, and any other type is treated as voice.
        if (1 == messageInfo.mType) {
            tv_keybord.setText(messageInfo.mTextConntent);
            ll_voice.setVisibility(View.GONE);
            ll_keybord.setVisibility(View.VISIBLE);

        } else {
            // 本地没有语音文件时先下载，下载完成后再添加
            if (messageInfo.mVoiceFilePath == null || "".equals(messageInfo.mVoiceFilePath)) {
                downloadVoice(messageInfo.mAudioUrl);
                return null;
            }
            tv_voice.setTag(messageInfo.mVoiceFilePath);
            // Width grows by 10 per unit of length, capped at 30 units: a length of 5 gives 150,
            // and a length of 45 gives 400.
            tv_voice.setWidth(Math.min(messageInfo.mLength, 30) * 10 + 100);
            // Only entries with a positive length get a click handler and become playable.
            if (messageInfo.mLength > 0) {
                tv_voice.setOnClickListener(new MediaClickListener(this));
            }
            // Shows the length followed by a double-quote mark, for example 12".
            tv_time.setText(new StringBuilder().append(messageInfo.mLength).append("\"").toString());
            ll_voice.setVisibility(View.VISIBLE);
            ll_keybord.setVisibility(View.GONE);
        }

        return child;
    }
}
