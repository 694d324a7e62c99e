/*
 * Only sortLetters has a setter. pid, name and logo are never assigned in this class, so they stay
 * null unless they are set from outside.
 */
package com.cybelor.repairhelperfactorys.entity;

/**
 * 汽车品牌; sortLetters 是本地按拼音排序用的首字母
 */
public class CarBrandInfo {

	private String mPid;
	private String mName;
	private String mCarLogo;
	private String sortLetters;

	public String getmPid() {
		return mPid;
	}

	public String getmName() {
		return mName;
	}

	public String getmCarLogo() {
		return mCarLogo;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
