/*
 * Pairs one date string with the list of time strings available on that date, built either empty
 * or from both values at once.
 */
package com.cybelor.repairhelperfactorys.entity;

import java.util.List;

/**
 * 可用日期时间信息
 */
public class AvailableDataInfo {

	private String mDate;
	private List<String> mAvailableTime;

	public AvailableDataInfo() {
		super();
	}

	public AvailableDataInfo(String mDate, List<String> mAvailableTime) {
		super();
		this.mDate = mDate;
		this.mAvailableTime = mAvailableTime;
	}

	public String getmDate() {
		return mDate;
	}

	public void setmDate(String mDate) {
		this.mDate = mDate;
	}

	public List<String> getmAvailableTime() {
		return mAvailableTime;
	}

	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list show
	 * up here too.
	 */
	public void setmAvailableTime(List<String> mAvailableTime) {
		this.mAvailableTime = mAvailableTime;
	}

}
