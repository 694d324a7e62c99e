/*
 * Holds a saved login pair. Only the password can be replaced after construction, and the
 * no-argument constructor leaves both fields null.
 */
package com.cybelor.repairhelperfactorys.entity;

/** A remembered login: the user name and the encrypted password. */
public class CacheUserLoginInfo {

	private String mUserName;
	private String mPassWord;

	public CacheUserLoginInfo() {
	}

	public CacheUserLoginInfo(String userName, String passWord) {
		mUserName = userName;
		mPassWord = passWord;
	}

	public String getmUserName() {
		return mUserName;
	}

	public String getmPassWord() {
		return mPassWord;
	}

	public void setmPassWord(String passWord) {
		mPassWord = passWord;
	}
}
