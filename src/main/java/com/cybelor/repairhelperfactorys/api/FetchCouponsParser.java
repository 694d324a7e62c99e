/*
 * Parser for the coupon request. parse forwards to parseCoupons, which maps the "CouponInfos"
 * array of the response body to a List<CouponInfo>. How a missing key or a non-object body is
 * handled is left to JsonMapper.parseList.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.CouponInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;

/**
 * 根据状态来获取优惠券回调
 */
class FetchCouponsParser extends ResultParser {
	final FetchCouponsTask task;

	FetchCouponsParser(FetchCouponsTask task) {
		this.task = task;
	}

	/**
	 * Reads the array under "CouponInfos" into CouponInfo objects; the key must match the response
	 * field name.
	 */
	public List<CouponInfo> parseCoupons(Object rspData) {
		return JsonMapper.parseList(CouponInfo.class, "CouponInfos", rspData);
	}

	@Override
	public Object parse(Object rspData) {
		return parseCoupons(rspData);
	}

}
