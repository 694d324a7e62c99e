/*
 * Holds one service user's identity, token, company, contact details, address and photo URL as
 * plain fields with matching getters and setters. It has no explicit constructor and no logic, so
 * each field stays null until its setter runs.
 */
package com.cybelor.repairhelperfactorys.entity;

public class ServiceUserInfo {

	private String mPid;
	/**
	 * Stored exactly as given; no setter here checks, trims or copies its argument.
	 */
	private String mUserToken;
	private String mCompanyName;
	private String mTelephone;
	/**
	 * The getter returns the same AddressInfo instance it stores, so edits to it show through this
	 * object.
	 */
	private AddressInfo mAddress;
	private String mBusinessLicenseNum;
	private String mLiaisonsName;
	private String mLiaisonsPhone;
	/**
	 * Kept as a string; nothing here loads or checks the URL.
	 */
	private String mPhotoUrl;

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

	public String getmCompanyName() {
		return mCompanyName;
	}

	public void setmCompanyName(String mCompanyName) {
		this.mCompanyName = mCompanyName;
	}

	public String getmTelephone() {
		return mTelephone;
	}

	public void setmTelephone(String mTelephone) {
		this.mTelephone = mTelephone;
	}

	public AddressInfo getmAddress() {
		return mAddress;
	}

	public void setmAddress(AddressInfo mAddress) {
		this.mAddress = mAddress;
	}

	public String getmBusinessLicenseNum() {
		return mBusinessLicenseNum;
	}

	public void setmBusinessLicenseNum(String mBusinessLicenseNum) {
		this.mBusinessLicenseNum = mBusinessLicenseNum;
	}

	public String getmLiaisonsName() {
		return mLiaisonsName;
	}

	public void setmLiaisonsName(String mLiaisonsName) {
		this.mLiaisonsName = mLiaisonsName;
	}

	public String getmLiaisonsPhone() {
		return mLiaisonsPhone;
	}

	public void setmLiaisonsPhone(String mLiaisonsPhone) {
		this.mLiaisonsPhone = mLiaisonsPhone;
	}

	public String getmPhotoUrl() {
		return mPhotoUrl;
	}

	public void setmPhotoUrl(String mPhotoUrl) {
		this.mPhotoUrl = mPhotoUrl;
	}
}
