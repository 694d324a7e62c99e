/*
 * Describes one app version: whether an update applies, its name and number, a content text and a
 * bundle path. It can be filled all at once by the five-argument constructor or field by field
 * through the setters.
 */
package com.cybelor.repairhelperfactorys.entity;

public class VersionInfo {

	/**
	 * With the no-argument constructor this stays false and the version number stays 0 until set.
	 */
	private boolean mIsUpdate;
	private String mVersionString;
	private int mVersionNumber;
	private String mContent;
	private String mBundlePath;

	public VersionInfo() {

	}

	/**
	 * Arguments are stored in order, with no checks or copies.
	 */
	public VersionInfo(boolean isUpdate, String versionString,
			int versionNumber, String content, String bundlePath) {
		this.mIsUpdate = isUpdate;
		this.mVersionString = versionString;
		this.mVersionNumber = versionNumber;
		this.mContent = content;
		this.mBundlePath = bundlePath;
	}

	public boolean ismIsUpdate() {
		return mIsUpdate;
	}

	public void setmIsUpdate(boolean mIsUpdate) {
		this.mIsUpdate = mIsUpdate;
	}

	public String getmVersionString() {
		return mVersionString;
	}

	public void setmVersionString(String mVersionString) {
		this.mVersionString = mVersionString;
	}

	public int getmVersionNumber() {
		return mVersionNumber;
	}

	public void setmVersionNumber(int mVersionNumber) {
		this.mVersionNumber = mVersionNumber;
	}

	public String getmContent() {
		return mContent;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	public String getmBundlePath() {
		return mBundlePath;
	}

	public void setmBundlePath(String mBundlePath) {
		this.mBundlePath = mBundlePath;
	}
}
