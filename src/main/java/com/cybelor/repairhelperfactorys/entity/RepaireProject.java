/*
 * Serializable repair project; only the name is exposed, and mPid has no getter.
 */
package com.cybelor.repairhelperfactorys.entity;

import java.io.Serializable;

/**
 * 维修项目
 */
public class RepaireProject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mPid;
	private String mName;

	public String getmName() {
		return mName;
	}
}
