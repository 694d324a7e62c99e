/*
 * Stores a phone and an email string behind accessors named getmTelInfo/setmTelInfo and
 * getmEmailInfo/setmEmailInfo rather than after the fields.
 */
package com.cybelor.repairhelperfactorys.entity;

public class ContactInfo {

	private String mTel;
	private String mEmail;

	public String getmTelInfo() {
		return mTel;
	}

	public void setmTelInfo(String tel) {
		this.mTel = tel;
	}

	public String getmEmailInfo() {
		return mEmail;
	}

	public void setmEmailInfo(String email) {
		this.mEmail = email;
	}

}
