/*
 * Read-only region entry with a pid and a name; neither field is assigned here.
 */
package com.cybelor.repairhelperfactorys.entity;

/**
 * 省、市、区
 */
public class RegionInfo {

	private String mPid;
	private String mName;

	public String getmPid() {
		return mPid;
	}

	public String getmName() {
		return mName;
	}
}
