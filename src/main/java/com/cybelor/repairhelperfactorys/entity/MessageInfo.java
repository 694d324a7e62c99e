/*
 * Serializable message entry. Its only setter is for mStatus, so a loaded message can be marked
 * read in place, while the other fields keep what they were filled with.
 */
package com.cybelor.repairhelperfactorys.entity;

import java.io.Serializable;

/**
 * 消息: mType 0 系统、1 个人; mStatus 0 未读、1 已读
 */
public class MessageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mPid;
	private String mTitle;
	private String mTime;
	private String mDesc;
	private String mWebContentUrl;
	private int mType;
	private int mStatus;

	public String getmPid() {
		return mPid;
	}

	public String getmTitle() {
		return mTitle;
	}

	public String getmTime() {
		return mTime;
	}

	public String getmDesc() {
		return mDesc;
	}

	public String getmWebContentUrl() {
		return mWebContentUrl;
	}

	public int getmType() {
		return mType;
	}

	public int getmStatus() {
		return mStatus;
	}

	/**
	 * Setting 1 marks the message read, but this changes only the local object.
	 */
	public void setmStatus(int mStatus) {
		this.mStatus = mStatus;
	}
}
