/*
 * Describes one requirement order: ids for the order and its engineer, service name, status, car
 * plate, brand, type and logo, contact phone, publish time, planned and actual reward, and two
 * flags. It is a plain holder with only the default constructor, filled through setters. Nothing
 * links the fields, so mStatus and mIsEvaluated, for instance, can be set independently.
 */
package com.cybelor.repairhelperfactorys.entity;

/**
 * 需求单信息
 */
public class RequirementInfo {
	private String mPid;
	private String mEngineerPid;
	private String mServiceName;
	/**
	 * Primitive int that reads 0 when unset; no status values are defined here.
	 */
	private int mStatus;
	private String mPlateNum;
	private String mCarBrandName;
	private String mCarTypeName;
	private String mCarLogo;
	private String mLiaisonsPhone;
	private String mPublishTime;
	/**
	 * Both rewards are boxed Double and start null, so a planned reward can exist without an
	 * actual one, and unboxing either before it is set throws NullPointerException.
	 */
	private Double mPlainReward;
	private Double mActualReward;
	private boolean mHasSolutionInfo;
	/**
	 * The explicit false matches Java's boolean default; mHasSolutionInfo above also starts false.
	 */
	private boolean mIsEvaluated = false;

	public String getmEngineerPid() {
		return mEngineerPid;
	}

	/**
	 * Its parameter is named engineerPid, unlike the other setters that reuse the field name, but
	 * it is the same plain assignment.
	 */
	public void setmEngineerPid(String engineerPid) {
		this.mEngineerPid = engineerPid;
	}

	public boolean ismIsEvaluated() {
		return mIsEvaluated;
	}

	public void setmIsEvaluated(boolean mIsEvaluated) {
		this.mIsEvaluated = mIsEvaluated;
	}

	public boolean ismHasSolutionInfo() {
		return mHasSolutionInfo;
	}

	public void setmHasSolutionInfo(boolean mHasSolutionInfo) {
		this.mHasSolutionInfo = mHasSolutionInfo;
	}

	public String getmCarLogo() {
		return mCarLogo;
	}

	public void setmCarLogo(String mCarLogo) {
		this.mCarLogo = mCarLogo;
	}

	public String getmPid() {
		return mPid;
	}

	public void setmPid(String mPid) {
		this.mPid = mPid;
	}

	public String getmServiceName() {
		return mServiceName;
	}

	public void setmServiceName(String mServiceName) {
		this.mServiceName = mServiceName;
	}

	public int getmStatus() {
		return mStatus;
	}

	public void setmStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	public String getmPlateNum() {
		return mPlateNum;
	}

	public void setmPlateNum(String mPlateNum) {
		this.mPlateNum = mPlateNum;
	}

	public String getmCarBrandName() {
		return mCarBrandName;
	}

	public void setmCarBrandName(String mCarBrandName) {
		this.mCarBrandName = mCarBrandName;
	}

	public String getmCarTypeName() {
		return mCarTypeName;
	}

	public void setmCarTypeName(String mCarTypeName) {
		this.mCarTypeName = mCarTypeName;
	}

	public String getmLiaisonsPhone() {
		return mLiaisonsPhone;
	}

	public void setmLiaisonsPhone(String mLiaisonsPhone) {
		this.mLiaisonsPhone = mLiaisonsPhone;
	}

	public String getmPublishTime() {
		return mPublishTime;
	}

	public void setmPublishTime(String mPublishTime) {
		this.mPublishTime = mPublishTime;
	}

	public Double getmPlainReward() {
		return mPlainReward;
	}

	public void setmPlainReward(Double mPlainReward) {
		this.mPlainReward = mPlainReward;
	}

	public Double getmActualReward() {
		return mActualReward;
	}

	/**
	 * Overwrites any earlier value, and null is accepted, which returns the field to its unset
	 * state.
	 */
	public void setmActualReward(Double mActualReward) {
		this.mActualReward = mActualReward;
	}
}
