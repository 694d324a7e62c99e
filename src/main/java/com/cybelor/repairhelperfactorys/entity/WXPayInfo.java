/*
 * Holds seven string fields of a payment request, filled together by the seven-argument
 * constructor or one at a time through setters. Nothing here builds, signs or checks these values;
 * it only carries them.
 */
package com.cybelor.repairhelperfactorys.entity;

public class WXPayInfo {

	private String mAppid;
	private String mNoncestr;
	private String mPackage;
	private String mPartnerid;
	private String mPrepayid;
	/**
	 * Stored as given; this class never computes or verifies the sign from the other fields.
	 */
	private String mSign;
	private String mTimestamp;

	public WXPayInfo() {

	}

	/**
	 * The package value arrives as "pack" because package is a reserved Java keyword, and it is
	 * stored in mPackage.
	 */
	public WXPayInfo(String appid, String noncestr, String pack,
			String partnerid, String prepayid, String sign, String timestamp) {
		this.mAppid = appid;
		this.mNoncestr = noncestr;
		this.mPackage = pack;
		this.mPartnerid = partnerid;
		this.mPrepayid = prepayid;
		this.mSign = sign;
		this.mTimestamp = timestamp;
	}

	public String getmAppid() {
		return mAppid;
	}

	public void setmAppid(String mAppid) {
		this.mAppid = mAppid;
	}

	public String getmNoncestr() {
		return mNoncestr;
	}

	public void setmNoncestr(String mNoncestr) {
		this.mNoncestr = mNoncestr;
	}

	public String getmPackage() {
		return mPackage;
	}

	public void setmPackage(String mPackage) {
		this.mPackage = mPackage;
	}

	public String getmPartnerid() {
		return mPartnerid;
	}

	public void setmPartnerid(String mPartnerid) {
		this.mPartnerid = mPartnerid;
	}

	public String getmPrepayid() {
		return mPrepayid;
	}

	public void setmPrepayid(String mPrepayid) {
		this.mPrepayid = mPrepayid;
	}

	public String getmSign() {
		return mSign;
	}

	public void setmSign(String mSign) {
		this.mSign = mSign;
	}

	public String getmTimestamp() {
		return mTimestamp;
	}

	public void setmTimestamp(String mTimestamp) {
		this.mTimestamp = mTimestamp;
	}
}
