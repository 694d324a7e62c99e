/*
 * Read-only bank entry; nothing in this class assigns mName or mIcon, so they stay null unless
 * they are set from outside.
 */
package com.cybelor.repairhelperfactorys.entity;

import java.io.Serializable;

/**
 * 银行: 名称和图标地址
 */
public class BankInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mName;
	private String mIcon;

	public String getmName() {
		return mName;
	}

	public String getmIcon() {
		return mIcon;
	}
}
