/*
 * Combines a voice recorder and a text box into one input widget that collects messages and shows
 * them in an inline list. Holding the record button starts a recording and a level popup;
 * releasing it stops the recording and keeps the message if its length is above 1. The OK button
 * of the text panel adds the typed text as a message. Each message goes into msgData, the same
 * list MutilmediaMsgAdapter reads, and addMessage redraws every non-deleted row from scratch.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.MutilmediaMsgInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

/**
 * 描述：自定义语音输入控件
 */
public class MutilmediaInputView extends LinearLayout implements
		View.OnClickListener, View.OnTouchListener {

	private Button voiceIconButton;
	private Button keyboardIconButton;
	private RelativeLayout keyboardLayout;
	private LinearLayout voiceLayout;
	private RecorderWrapper recorder;
	private VoiceRecordPopup recordPopup;
	/**
	 * Shared with the adapter, which keeps this list itself, so an add here is seen by its
	 * getCount and getView.
	 */
	private ArrayList<MutilmediaMsgInfo> msgData;
	private MutilmediaMsgAdapter adapter;
	private LinearLayout listContent;
	private Button recordButton;
	private Button speakOkButton;
	private EditText keyboardInput;
	/**
	 * Message built between a record press and release, also briefly holding a typed message; null
	 * when no recording is in progress.
	 */
	private MutilmediaMsgInfo pendingInfo;
	private String hintText;
	private TextView hintView;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public MutilmediaInputView(Context context) {
		this(context, null);
	}

	/**
	 * @param attrs
	 */
	public MutilmediaInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.voice_input_view, this,
				true);
		// 查找控件
		listContent = (LinearLayout) findViewById(R.id.mutil_inpit_listview_content);
		speakOkButton = (Button) findViewById(R.id.keybord_inpit_ok_btn_speak);
		speakOkButton.setOnClickListener(this);
		keyboardIconButton = (Button) findViewById(R.id.keybord_ico_btn_speak);
		keyboardIconButton.setOnClickListener(this);
		keyboardInput = (EditText) findViewById(R.id.keybord_inpit_btn_speak);
		voiceIconButton = (Button) findViewById(R.id.voice_ico_btn_speak);
		voiceIconButton.setOnClickListener(this);
		keyboardLayout = (RelativeLayout) findViewById(R.id.keybord_ico_linear);
		voiceLayout = (LinearLayout) findViewById(R.id.voice_ico_linear);
		hintView=(TextView)findViewById(R.id.mutil_inpit_listview_content_hint);
		// 初始画变量
		msgData = new ArrayList<MutilmediaMsgInfo>();
		// 初始化适配器
		initAdapter();
		// 找寻控件
		recordButton = (Button) findViewById(R.id.mutil_inpit_btn_speak);
		recordButton.setOnTouchListener(this);
		recorder = new RecorderWrapper();
		recordPopup = new VoiceRecordPopup();
	}

	/**
	 * 获取数据
	 * 
	 * @return
	 */
	public ArrayList<MutilmediaMsgInfo> getMsgData() {
		// Includes messages flagged as deleted, unlike getmData and getBase64BMsgData.
		return msgData;
	}
/**
 * 获取base64编码和集合
 * @return
 */
	public JSONArray getBase64BMsgData() {
		JSONArray js = new JSONArray();
		ArrayList<MutilmediaMsgInfo> visibleMessages = adapter.getVisibleMessages();
		for (int i = 0; i < visibleMessages.size(); i++) {
			js.put(visibleMessages.get(i).getBase64Data());
		}
		return js;
	}
/**
 * 添加一条信息
 * @param info
 */
	public void addMessage(MutilmediaMsgInfo info) {
		msgData.add(info);
		listContent.removeAllViews();// 所有试图
		// The bound is the adapter's count, which equals msgData's size because both refer to one
		// list. Each row is inflated anew since no recycled view is passed, and deleted rows are
		// skipped.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (msgData.get(i).isDelete) {
				continue;
			}
			listContent.addView(adapter.getView(i, null, listContent));
		}
	}

	@SuppressLint({ "ShowToast", "SimpleDateFormat", "ClickableViewAccessibility" })
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pendingInfo = new MutilmediaMsgInfo();
			pendingInfo.mRecTime = System.currentTimeMillis();
			// The file name comes from the press time to the second, so two presses within one
			// second produce the same name.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyMMdd_HHmmss");
			String strDate = sdf.format(new Date(pendingInfo.mRecTime));
			String s = "takecar_voice_" + strDate + ".amr";
			recorder.startRecording(s);
			recordPopup.show((View) getParent(), getContext());
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			// The null check ignores an up or cancel with no matching down; the length is checked
			// only after setPath, and a length of 1 or less shows a toast instead.
			if (pendingInfo != null) {
				String path = recorder.stopRecording();
				pendingInfo.setPath(path);
				/** 录音时长大于1秒才添加 */
				if (pendingInfo.mLength > 1) {
					addMessage(pendingInfo);
				} else {
					Toast.makeText(getContext(), R.string.voices_recode_err, Toast.LENGTH_SHORT)
							.show();
				}
				pendingInfo = null;
			}
			// The popup is dismissed on every up or cancel, even with no pending recording.
			recordPopup.dismiss();
			break;
		}
		default:
			break;
		}
		// Returning false leaves the event to the button's own touch handling.
		return false;
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		adapter = new MutilmediaMsgAdapter(this.getContext(), msgData);

	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.keybord_ico_btn_speak:
			keyboardLayout.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);
			break;
		case R.id.voice_ico_btn_speak:
			keyboardLayout.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.keybord_inpit_ok_btn_speak:
			// Empty text shows a toast and adds nothing; on success the inner break skips the
			// toast after clearing the box.
			if (keyboardInput.getText().toString().length() > 0) {
				pendingInfo = new MutilmediaMsgInfo();
				pendingInfo.setKeyBord(keyboardInput.getText().toString());
				addMessage(pendingInfo);
				keyboardInput.setText("");
				break;
			}
			Toast.makeText(getContext(), R.string.voices_keybord_err, Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
	}

	public ArrayList<MutilmediaMsgInfo> getmData() {
		return adapter.getVisibleMessages();
	}

	public void setmHintText(String s) {
		this.hintText=s;
		hintView.setText(hintText);
	}

}
