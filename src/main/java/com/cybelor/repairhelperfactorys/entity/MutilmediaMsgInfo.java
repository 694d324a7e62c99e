/*
 * Builds one chat message that is either typed text or a recorded voice file. setKeyBord fills the
 * text and a timestamp. setPath measures a voice file's length with MediaPlayer and base64-encodes
 * its bytes through getBase64Data, which reads the mVoiceFilePath set just before it. Fields are
 * public, so callers can also read and write them directly.
 */
package com.cybelor.repairhelperfactorys.entity;

import android.media.MediaPlayer;
import android.util.Base64;

import com.cybelor.repairhelperfactorys.util.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 多媒体消息实体类，封装文字消息或语音消息
 */
public class MutilmediaMsgInfo {
	/**
	 * 消息类型常量为文字
	 **/
	public static final int TYPE_TEXT = 1;
	/**
	 * 消息类型常量为语音
	 */
	public static final int TYPE_VOICE = 2;
	/**
	 * 消息类型
	 */
	public int mType;
	/**
	 * 语音录音时间
	 */
	public long mRecTime;
	/**
	 * 语音时间长度,单位:秒
	 */
	public int mLength;
	/**
	 * 键盘录入的文本信息
	 */
	public String mTextConntent;
	/**
	 * 录音文件本地路径
	 */
	public String mVoiceFilePath;

	/**
	 * 创建时间
	 */
	public String mCreateTime;
	/**
	 * 录音文件地址
	 */
	public String mAudioUrl;

	/**
	 * 录音文件对应的Base64编码
	 */
	public String mAudioData;
	/**
	 * 设置利用该变量标志信息是否被删除
	 */
	public boolean isDelete = false;

	public String getmAudioUrl() {
		return mAudioUrl;
	}

	public void setmAudioUrl(String mAudioUrl) {
		this.mAudioUrl = mAudioUrl;
	}

	/**
	 * 设置录音文件本地路径，并将录音文件转换成Base64编码
	 */
	public void setPath(String path) {
		// The type is set to voice before the existence check, so a missing file still leaves
		// mType as voice with no path, length, data or time.
		this.mType = TYPE_VOICE;
		File file = new File(path);

		if (!(file.exists())) {
			return;
		} else {
			this.mVoiceFilePath = path;
		}
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(path);
			mp.prepare();
			// getDuration returns milliseconds, and integer division truncates, e.g. 2999 ms gives
			// 2 seconds.
			mLength = mp.getDuration() / 1000;
			// Runs only after prepare succeeds; if any earlier step throws, the audio data and
			// creation time stay unset.
			mAudioData = getBase64Data();
			mCreateTime = CommonUtils.getCurrentTime();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Releases the player on every path, including after a caught exception.
			mp.release();
		}
	}

	/**
	 * 设置键盘端录入的文字消息，并取得消息创建时间
	 */
	public void setKeyBord(String textConntent) {
		mType = TYPE_TEXT;
		mTextConntent = textConntent;
		mCreateTime = CommonUtils.getCurrentTime();
	}

	/**
	 * 读取语音文件，并将语音文件转换成Base64编码
	 */
	public String getBase64Data() {
		String str = null;
		// When called outside setPath, mVoiceFilePath must already be set, because new File with a
		// null path throws NullPointerException.
		File sdCardFile = new File(mVoiceFilePath);

		if (sdCardFile.exists()) {
			try (FileInputStream in = new FileInputStream(sdCardFile)) {
				// The buffer is 100 bytes larger than the file, but only the count returned by
				// this read is encoded, e.g. a fully read 5000-byte file encodes 5000 bytes, not
				// 5100.
				byte[] buffer = new byte[(int) sdCardFile.length() + 100];
				int length = in.read(buffer);
				// base64编码
				str = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		// Returns null when the file is absent or reading fails.
		return str;

	}

}
