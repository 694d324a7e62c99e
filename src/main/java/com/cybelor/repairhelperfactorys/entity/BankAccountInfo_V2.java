/*
 * Holds the same four account fields as BankAccountInfo plus a type string, as a separate
 * Serializable class rather than a subclass. Objects of one type therefore can't be assigned to,
 * or deserialized as, the other.
 */
package com.cybelor.repairhelperfactorys.entity;

import java.io.Serializable;

public class BankAccountInfo_V2 implements Serializable {
	/**
	 * Has its own version id; the two account classes remain distinct serialized types even though
	 * their ids are equal.
	 */
	private static final long serialVersionUID = 1L;
	private String mAccountNumber;
	private String mHolder;
	private BankInfo mDepositBank;
	private String mSubBank;
	/**
	 * A free-form string; nothing here limits its values, so any meaning comes from the code that
	 * fills it.
	 */
	private String mType;

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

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
