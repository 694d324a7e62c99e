/*
 * Carries the detail of one requirement as plain fields with getters and setters and no logic of
 * its own. It implements Serializable with a fixed serialVersionUID, so instances can go through
 * Java serialization. On the evaluate screen, LoadRequirementTask reads the engineer pid, actual
 * reward, car brand and type names, plate number and publish time from it to fill its views.
 */
package com.cybelor.repairhelperfactorys.entity;

import java.io.Serializable;
import java.util.List;

public class RequirementInfoDetail_V2 implements Serializable {

	/**
	 * Kept at 1L; changing it makes data serialized with the old value fail to deserialize into
	 * this class.
	 */
	private static final long serialVersionUID = 1L;

	private String mPid;
	/**
	 * Passed to EvaluateActivity.loadEngineer to fetch the engineer's name and photo.
	 */
	private String mEngineerPid;
	/**
	 * Primitive, so it reads 0 until set.
	 */
	private int mStatus;
	/**
	 * LoadRequirementTask splits this at index 2, so it needs at least two characters there:
	 * "AB12345" shows as "AB•12345".
	 */
	private String mPlateNum;
	private String mCarBrandPid;
	private String mCarBrandName;
	private String mCarTypePid;
	private String mCarTypeName;
	private String mLiaisonsPhone;
	/**
	 * Times and dates are kept as strings and shown as received; nothing here parses them.
	 */
	private String mPublishTime;
	private String mAcceptTime;
	private String mExpectDoneDate;
	private String mDetailAddress;
	/**
	 * Lists are stored and returned by reference, so a caller's edits to a returned list change
	 * this object.
	 */
	private List<MutilmediaMsgInfo> mIssueDesc;
	private List<String> mIssueImage;
	private boolean mHasSolutionInfo;
	private boolean mIsEvaluated;

	/**
	 * Boxed Double, so null until set, unlike the primitive fields.
	 */
	private Double mPlainReward;
	/**
	 * LoadRequirementTask prints this with "%.2f", so 12.5 is shown as "12.50".
	 */
	private Double mActualReward;

	private RepaireProject mRepaireProject;

	public RepaireProject getmRepaireProject() {
		return mRepaireProject;
	}

	public void setmRepaireProject(RepaireProject mRepaireProject) {
		this.mRepaireProject = mRepaireProject;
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

	public void setmActualReward(Double mActualReward) {
		this.mActualReward = mActualReward;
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

	/**
	 * Static accessor for the serialization id; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getmAcceptTime() {
		return mAcceptTime;
	}

	public void setmAcceptTime(String mAcceptTime) {
		this.mAcceptTime = mAcceptTime;
	}

	public String getmPid() {
		return mPid;
	}

	public void setmPid(String mPid) {
		this.mPid = mPid;
	}

	public String getmEngineerPid() {
		return mEngineerPid;
	}

	public void setmEngineerPid(String mEngineerPid) {
		this.mEngineerPid = mEngineerPid;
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

	public String getmCarBrandPid() {
		return mCarBrandPid;
	}

	public void setmCarBrandPid(String mCarBrandPid) {
		this.mCarBrandPid = mCarBrandPid;
	}

	public String getmCarBrandName() {
		return mCarBrandName;
	}

	public void setmCarBrandName(String mCarBrandName) {
		this.mCarBrandName = mCarBrandName;
	}

	public String getmCarTypePid() {
		return mCarTypePid;
	}

	public void setmCarTypePid(String mCarTypePid) {
		this.mCarTypePid = mCarTypePid;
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

	public String getmExpectDoneDate() {
		return mExpectDoneDate;
	}

	public void setmExpectDoneDate(String mExpectDoneDate) {
		this.mExpectDoneDate = mExpectDoneDate;
	}

	public String getmDetailAddress() {
		return mDetailAddress;
	}

	public void setmDetailAddress(String mDetailAddress) {
		this.mDetailAddress = mDetailAddress;
	}

	public List<MutilmediaMsgInfo> getmIssueDesc() {
		return mIssueDesc;
	}

	public void setmIssueDesc(List<MutilmediaMsgInfo> mIssueDesc) {
		this.mIssueDesc = mIssueDesc;
	}

	public List<String> getmIssueImage() {
		return mIssueImage;
	}

	public void setmIssueImage(List<String> mIssueImage) {
		this.mIssueImage = mIssueImage;
	}
}
