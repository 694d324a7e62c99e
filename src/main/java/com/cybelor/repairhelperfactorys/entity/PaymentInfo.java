/*
 * Carries what a payment step returns: a payment URL, an Alipay order string, a WXPayInfo, and a
 * flag for whether the order can be reserved.
 */
package com.cybelor.repairhelperfactorys.entity;

/**
 * 支付信息
 */
public class PaymentInfo {

	private String mPaymentUrl;
	private String mAlipayOrderString;
	/**
	 * 此订单是否可以预约
	 */
	private boolean mCanReservation;

	private WXPayInfo mWXPayInfo;

	public PaymentInfo() {
		super();
	}

	/**
	 * Sets only the URL and Alipay string; the reservation flag stays false and mWXPayInfo stays
	 * null until their setters run.
	 */
	public PaymentInfo(String mPaymentUrl, String mAlipayOrderString) {
		super();
		this.mPaymentUrl = mPaymentUrl;
		this.mAlipayOrderString = mAlipayOrderString;
	}

	public String getmPaymentUrl() {
		return mPaymentUrl;
	}

	public void setmPaymentUrl(String mPaymentUrl) {
		this.mPaymentUrl = mPaymentUrl;
	}

	public String getmAlipayOrderString() {
		return mAlipayOrderString;
	}

	public void setmAlipayOrderString(String mAlipayOrderString) {
		this.mAlipayOrderString = mAlipayOrderString;
	}

	/**
	 * The boolean accessor is named ismCanReservation, with the is prefix placed before the m.
	 */
	public boolean ismCanReservation() {
		return mCanReservation;
	}

	public void setmCanReservation(boolean mCanReservation) {
		this.mCanReservation = mCanReservation;
	}

	public WXPayInfo getmWXPayInfo() {
		return mWXPayInfo;
	}

	public void setmWXPayInfo(WXPayInfo mWXPayInfo) {
		this.mWXPayInfo = mWXPayInfo;
	}

}
