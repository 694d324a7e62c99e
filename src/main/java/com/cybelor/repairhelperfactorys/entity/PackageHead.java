/*
 * Represents the client's request header as five strings with defaults and converts it to and from
 * org.json. The JSON constructor reads the keys ClientType, ClientSID, UserPid, UserToken and
 * ClientVersion. getJsonStr and getJsonObject write the same five keys, so a header round-trips
 * through either form.
 */
package com.cybelor.repairhelperfactorys.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端请求头结构
 */
public class PackageHead {

	/**
	 * These initial values also run before the JSON constructor's body, so they remain wherever
	 * that constructor fails to read a key.
	 */
	private String mClientType = "3";
	private String mClientSID = "";
	private String mUserPid = "";
	private String mUserToken = "";
	private String mClientVersion = "1.1";

	public PackageHead() {
		super();
	}

	public PackageHead(String mClientType, String mClientSID, String mUserPid,
			String mUserToken, String mClientVersion) {
		super();
		this.mClientType = mClientType;
		this.mClientSID = mClientSID;
		this.mUserPid = mUserPid;
		this.mUserToken = mUserToken;
		this.mClientVersion = mClientVersion;
	}

	/**
	 * Reads the keys in order and stops at the first missing one, because getString throws a
	 * JSONException that is caught below. Fields read before the missing key keep their JSON
	 * values, and the rest keep their defaults. For example, JSON that lacks UserPid yields its
	 * own ClientType and ClientSID, empty UserPid and UserToken, and version 1.1.
	 */
	public PackageHead(JSONObject json) {
		try {
			this.mClientType = json.getString("ClientType");
			this.mClientSID = json.getString("ClientSID");
			this.mUserPid = json.getString("UserPid");
			this.mUserToken = json.getString("UserToken");
			this.mClientVersion = json.getString("ClientVersion");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same content as getJsonObject and returns it as text, so the two key lists must
	 * be kept in step.
	 */
	public String getJsonStr() {
		JSONObject json = new JSONObject();
		try {
			json.put("ClientType", this.mClientType);
			json.put("ClientSID", this.mClientSID);
			json.put("UserPid", this.mUserPid);
			json.put("UserToken", this.mUserToken);
			json.put("ClientVersion", this.mClientVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Returns a new object on each call, so callers can add to it without changing this header. A
	 * field set to null is left out, because JSONObject.put with a null value removes the key.
	 */
	public JSONObject getJsonObject() {
		JSONObject json = new JSONObject();
		try {
			json.put("ClientType", this.mClientType);
			json.put("ClientSID", this.mClientSID);
			json.put("UserPid", this.mUserPid);
			json.put("UserToken", this.mUserToken);
			json.put("ClientVersion", this.mClientVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public String getmClientType() {
		return mClientType;
	}

	public void setmClientType(String mClientType) {
		this.mClientType = mClientType;
	}

	public String getmClientSID() {
		return mClientSID;
	}

	public void setmClientSID(String mClientSID) {
		this.mClientSID = mClientSID;
	}

	public String getmUserPid() {
		return mUserPid;
	}

	public void setmUserPid(String mUserPid) {
		this.mUserPid = mUserPid;
	}

	public String getmUserToken() {
		return mUserToken;
	}

	public void setmUserToken(String mUserToken) {
		this.mUserToken = mUserToken;
	}

	public String getmClientVersion() {
		return mClientVersion;
	}

	public void setmClientVersion(String mClientVersion) {
		this.mClientVersion = mClientVersion;
	}

}
