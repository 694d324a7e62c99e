/*
 * Carries twelve client-environment strings: a terminal descriptor, network and device
 * identifiers, coordinates, base station, screen, two UUID values and a JS token id. It is a plain
 * mutable holder. It can be filled at once through the twelve-argument constructor, or step by
 * step from the empty constructor through setters. No field is validated, formatted or derived
 * from another.
 */
package com.cybelor.repairhelperfactorys.entity;

/**
 * 支付宝支付信息扩展
 */
public class AlipayExtendInfo {

	private String mTerminalInfo;
	private String mEnvClientIp;
	private String mEnvClientMac;
	private String mEnvClientImei;
	private String mEnvClientImsi;
	private String mEnvClientBaseBand;
	private String mEnvClientCoordinates;
	private String mEnvClientBaseStation;
	private String mEnvClientScreen;
	private String mEnvClientUuid;
	/**
	 * Kept apart from mEnvClientUuid so both UUID values can be held at once; nothing here chooses
	 * between them.
	 */
	private String mEnvClientIosUuid;
	private String mJsTokenId;

	/**
	 * Leaves every field null, so callers must set each value they need before reading it.
	 */
	public AlipayExtendInfo() {
	}

	/**
	 * Assigns arguments positionally in the same order as the fields are declared. All twelve
	 * parameters are String, so swapping two arguments still compiles and stores them in the wrong
	 * fields. For example, passing the MAC string second would put it in mEnvClientIp.
	 */
	public AlipayExtendInfo(String mTerminalInfo, String mEnvClientIp, String mEnvClientMac, String mEnvClientImei,
			String mEnvClientImsi, String mEnvClientBaseBand, String mEnvClientCoordinates,
			String mEnvClientBaseStation, String mEnvClientScreen, String mEnvClientUuid, String mEnvClientIosUuid,
			String mJsTokenId) {
		super();
		this.mTerminalInfo = mTerminalInfo;
		this.mEnvClientIp = mEnvClientIp;
		this.mEnvClientMac = mEnvClientMac;
		this.mEnvClientImei = mEnvClientImei;
		this.mEnvClientImsi = mEnvClientImsi;
		this.mEnvClientBaseBand = mEnvClientBaseBand;
		this.mEnvClientCoordinates = mEnvClientCoordinates;
		this.mEnvClientBaseStation = mEnvClientBaseStation;
		this.mEnvClientScreen = mEnvClientScreen;
		this.mEnvClientUuid = mEnvClientUuid;
		this.mEnvClientIosUuid = mEnvClientIosUuid;
		this.mJsTokenId = mJsTokenId;
	}

	public String getmTerminalInfo() {
		return mTerminalInfo;
	}

	public void setmTerminalInfo(String mTerminalInfo) {
		this.mTerminalInfo = mTerminalInfo;
	}

	public String getmEnvClientIp() {
		return mEnvClientIp;
	}

	public void setmEnvClientIp(String mEnvClientIp) {
		this.mEnvClientIp = mEnvClientIp;
	}

	public String getmEnvClientMac() {
		return mEnvClientMac;
	}

	public void setmEnvClientMac(String mEnvClientMac) {
		this.mEnvClientMac = mEnvClientMac;
	}

	public String getmEnvClientImei() {
		return mEnvClientImei;
	}

	public void setmEnvClientImei(String mEnvClientImei) {
		this.mEnvClientImei = mEnvClientImei;
	}

	public String getmEnvClientImsi() {
		return mEnvClientImsi;
	}

	public void setmEnvClientImsi(String mEnvClientImsi) {
		this.mEnvClientImsi = mEnvClientImsi;
	}

	public String getmEnvClientBaseBand() {
		return mEnvClientBaseBand;
	}

	public void setmEnvClientBaseBand(String mEnvClientBaseBand) {
		this.mEnvClientBaseBand = mEnvClientBaseBand;
	}

	public String getmEnvClientCoordinates() {
		return mEnvClientCoordinates;
	}

	public void setmEnvClientCoordinates(String mEnvClientCoordinates) {
		this.mEnvClientCoordinates = mEnvClientCoordinates;
	}

	public String getmEnvClientBaseStation() {
		return mEnvClientBaseStation;
	}

	public void setmEnvClientBaseStation(String mEnvClientBaseStation) {
		this.mEnvClientBaseStation = mEnvClientBaseStation;
	}

	public String getmEnvClientScreen() {
		return mEnvClientScreen;
	}

	public void setmEnvClientScreen(String mEnvClientScreen) {
		this.mEnvClientScreen = mEnvClientScreen;
	}

	public String getmEnvClientUuid() {
		return mEnvClientUuid;
	}

	public void setmEnvClientUuid(String mEnvClientUuid) {
		this.mEnvClientUuid = mEnvClientUuid;
	}

	public String getmEnvClientIosUuid() {
		return mEnvClientIosUuid;
	}

	public void setmEnvClientIosUuid(String mEnvClientIosUuid) {
		this.mEnvClientIosUuid = mEnvClientIosUuid;
	}

	public String getmJsTokenId() {
		return mJsTokenId;
	}

	/**
	 * Like every setter here, it overwrites the previous value with no check, so null clears the
	 * field.
	 */
	public void setmJsTokenId(String mJsTokenId) {
		this.mJsTokenId = mJsTokenId;
	}

}
