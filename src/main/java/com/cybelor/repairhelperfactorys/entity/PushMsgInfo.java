/*
 * Holds a pushed message as a description, an integer type and a business id string.
 */
package com.cybelor.repairhelperfactorys.entity;

/**
 * 推送消息内容
 */
public class PushMsgInfo {

	private String mDesc;
	/**
	 * Defaults to 0 when unset; no type values are defined here.
	 */
	private int mType;
	private String mBusinessPid;

	public String getmDesc() {
		return mDesc;
	}

	public void setmDesc(String mDesc) {
		this.mDesc = mDesc;
	}

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public String getmBusinessPid() {
		return mBusinessPid;
	}

	public void setmBusinessPid(String mBusinessPid) {
		this.mBusinessPid = mBusinessPid;
	}
}
