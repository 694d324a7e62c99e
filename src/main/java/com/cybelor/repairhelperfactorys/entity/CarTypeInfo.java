/*
 * Read-only car model with a pid and a name; neither field is assigned here.
 */
package com.cybelor.repairhelperfactorys.entity;

/**
 * 车型
 */
public class CarTypeInfo {

	private String mPid;
	private String mName;

	public String getmPid() {
		return mPid;
	}

	public String getmName() {
		return mName;
	}
}
