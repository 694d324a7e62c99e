/*
 * Holds an address as a city id and name, a district id and name, and a free-text detail line,
 * each read and written through a plain getter and setter pair with no checks.
 */
package com.cybelor.repairhelperfactorys.entity;

/**
 * 地址信息
 */
public class AddressInfo {

    /**
     * Every field starts null, and the setters store null or empty strings unchanged, so callers
     * must check a value before using it.
     */
    private String mCityPid;
    private String mCityName;
    private String mDistPid;
    private String mDistName;
    private String mDetailAddress;

    public String getmCityPid() {
        return mCityPid;
    }

    public void setmCityPid(String mCityPid) {
        this.mCityPid = mCityPid;
    }

    public String getmCityName() {
        return mCityName;
    }

    public void setmCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    public String getmDistPid() {
        return mDistPid;
    }

    public void setmDistPid(String mDistPid) {
        this.mDistPid = mDistPid;
    }

    public String getmDistName() {
        return mDistName;
    }

    public void setmDistName(String mDistName) {
        this.mDistName = mDistName;
    }

    public String getmDetailAddress() {
        return mDetailAddress;
    }

    public void setmDetailAddress(String mDetailAddress) {
        this.mDetailAddress = mDetailAddress;
    }

}
