/*
 * Describes a bank account as an account number, a holder, a BankInfo for the deposit bank and a
 * sub-bank string. It implements Serializable so it can be written with Java serialization.
 */
package com.cybelor.repairhelperfactorys.entity;

import java.io.Serializable;

/**
 * 银行账户信息
 */
public class BankAccountInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized forms stay readable across builds; changing it makes older
	 * serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String mAccountNumber;
	private String mHolder;
	/**
	 * Java serialization writes this object too, and throws NotSerializableException if the
	 * BankInfo instance held here is not serializable.
	 */
	private BankInfo mDepositBank;
	private String mSubBank;

	public String getmAccountNumber() {
		return mAccountNumber;
	}

	public void setmAccountNumber(String mAccountNumber) {
		this.mAccountNumber = mAccountNumber;
	}

	public String getmHolder() {
		return mHolder;
	}

	public void setmHolder(String mHolder) {
		this.mHolder = mHolder;
	}

	public BankInfo getmDepositBank() {
		return mDepositBank;
	}

	public void setmDepositBank(BankInfo mDepositBank) {
		this.mDepositBank = mDepositBank;
	}

	public String getmSubBank() {
		return mSubBank;
	}

	public void setmSubBank(String mSubBank) {
		this.mSubBank = mSubBank;
	}

}
