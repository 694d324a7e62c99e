/*
 * Holds an engineer's profile: identity, session token, status, account and contact details, image
 * references, an AddressInfo, lists of CarBrandInfo and RepaireProject, work start date, skills,
 * self-evaluation, reward and grade. It is a plain mutable holder with only the default
 * constructor. All state changes go through setters, and nothing is validated or derived. Only
 * mGrade has a starting value other than the Java default.
 */
package com.cybelor.repairhelperfactorys.entity;

import java.util.List;

/**
 * 用户信息
 */
public class EngineerUserInfo_V2 {

	private String mPid;
	private String mUserToken;
	/**
	 * Primitive int that reads 0 when never set; no status values are defined here.
	 */
	private int mStatus;
	private String mAccount;
	private String mPhotoImg;
	private String mIdCardImg;
	private String mRealName;
	private String mIdCardNum;
	private String mNikeName;
	private String mPhone;
	private String mEmail;
	private AddressInfo mAddress;
	/**
	 * List references are stored exactly as passed, here and for mRepaireProject. Callers share
	 * them and see each other's changes, and both lists stay null until set.
	 */
	private List<CarBrandInfo> mCarBrands;
	private String mWorkBeginDate;
	private String mSkills;
	private String mSelfEvaluation;
	/**
	 * Boxed and without a default, so it stays null until set, and unboxing it before then throws
	 * NullPointerException.
	 */
	private Double mReward;
	/**
	 * Starts at 0.0 rather than null, so a new object can be unboxed or shown without a null
	 * check; setmGrade(null) still puts null back.
	 */
	private Double mGrade = 0D;
	private List<RepaireProject> mRepaireProject;

	public List<RepaireProject> getmRepaireProject() {
		return mRepaireProject;
	}

	public void setmRepaireProject(List<RepaireProject> mRepaireProject) {
		this.mRepaireProject = mRepaireProject;
	}

	public Double getmGrade() {
		return mGrade;
	}

	public void setmGrade(Double mGrade) {
		this.mGrade = mGrade;
	}

	public String getmPid() {
		return mPid;
	}

	public void setmPid(String mPid) {
		this.mPid = mPid;
	}

	public String getmUserToken() {
		return mUserToken;
	}

	public void setmUserToken(String mUserToken) {
		this.mUserToken = mUserToken;
	}

	public int getmStatus() {
		return mStatus;
	}

	public void setmStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	public String getmAccount() {
		return mAccount;
	}

	public void setmAccount(String mAccount) {
		this.mAccount = mAccount;
	}

	public String getmPhotoImg() {
		return mPhotoImg;
	}

	public void setmPhotoImg(String mPhotoImg) {
		this.mPhotoImg = mPhotoImg;
	}

	public String getmIdCardImg() {
		return mIdCardImg;
	}

	public void setmIdCardImg(String mIdCardImg) {
		this.mIdCardImg = mIdCardImg;
	}

	public String getmRealName() {
		return mRealName;
	}

	public void setmRealName(String mRealName) {
		this.mRealName = mRealName;
	}

	public String getmIdCardNum() {
		return mIdCardNum;
	}

	public void setmIdCardNum(String mIdCardNum) {
		this.mIdCardNum = mIdCardNum;
	}

	public String getmNikeName() {
		return mNikeName;
	}

	public void setmNikeName(String mNikeName) {
		this.mNikeName = mNikeName;
	}

	public String getmPhone() {
		return mPhone;
	}

	public void setmPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	public String getmEmail() {
		return mEmail;
	}

	public void setmEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	public AddressInfo getmAddress() {
		return mAddress;
	}

	public void setmAddress(AddressInfo mAddress) {
		this.mAddress = mAddress;
	}

	public List<CarBrandInfo> getmCarBrands() {
		return mCarBrands;
	}

	public void setmCarBrands(List<CarBrandInfo> mCarBrands) {
		this.mCarBrands = mCarBrands;
	}

	public String getmWorkBeginDate() {
		return mWorkBeginDate;
	}

	public void setmWorkBeginDate(String mWorkBeginDate) {
		this.mWorkBeginDate = mWorkBeginDate;
	}

	public String getmSkills() {
		return mSkills;
	}

	public void setmSkills(String mSkills) {
		this.mSkills = mSkills;
	}

	public String getmSelfEvaluation() {
		return mSelfEvaluation;
	}

	public void setmSelfEvaluation(String mSelfEvaluation) {
		this.mSelfEvaluation = mSelfEvaluation;
	}

	public Double getmReward() {
		return mReward;
	}

	public void setmReward(Double mReward) {
		this.mReward = mReward;
	}

}
