/*
 * Describes a coupon by id, name, type id, type name, integer status, amount, description and
 * expiry string. It is created either empty or with all eight values at once. Unlike most sibling
 * classes, its accessors drop the m prefix, for example getPid and getMoney.
 */
package com.cybelor.repairhelperfactorys.entity;

/**
 * 优惠券信息
 */
public class CouponInfo {
	private String mPid;
	private String mName;
	private String mTypeID;
	private String mTypeName;
	/**
	 * Primitive int, so an unset status reads 0 rather than null; no particular values are given a
	 * meaning here.
	 */
	private int mStatus;
	/**
	 * Boxed Double, so it is null until set, and unboxing it to a double before then throws
	 * NullPointerException.
	 */
	private Double mMoney;
	private String mDesc;
	private String mExpirationData;

	public CouponInfo() {
	}

	/**
	 * Parameters map one-to-one onto fields in declaration order; capitalized parameter names
	 * differ from the setter parameters but are assigned the same way.
	 */
	public CouponInfo(String Pid, String Name, String TypeID, String TypeName,
			int Status, Double Money, String Desc, String ExpirationData) {
		super();
		this.mPid = Pid;
		this.mName = Name;
		this.mTypeID = TypeID;
		this.mTypeName = TypeName;
		this.mStatus = Status;
		this.mMoney = Money;
		this.mDesc = Desc;
		this.mExpirationData = ExpirationData;
	}

	public String getPid() {
		return mPid;
	}

	public void setPid(String pid) {
		this.mPid = pid;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getTypeID() {
		return mTypeID;
	}

	public void setTypeID(String typeID) {
		this.mTypeID = typeID;
	}

	public String getTypeName() {
		return mTypeName;
	}

	public void setTypeName(String typeName) {
		this.mTypeName = typeName;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		this.mStatus = status;
	}

	public Double getMoney() {
		return mMoney;
	}

	public void setMoney(Double money) {
		this.mMoney = money;
	}

	public String getDesc() {
		return mDesc;
	}

	public void setDesc(String desc) {
		this.mDesc = desc;
	}

	public String getExpirationData() {
		return mExpirationData;
	}

	public void setExpirationData(String expirationData) {
		this.mExpirationData = expirationData;
	}
}
