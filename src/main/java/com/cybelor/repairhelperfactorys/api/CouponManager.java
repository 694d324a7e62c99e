/*
 * Starts coupon-loading tasks for callers through one shared instance. Each method first sets the
 * endpoint URL on the caller's listener, then builds a task from the session and paging window,
 * starts it with execute() and returns the started task.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.entity.CouponInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.List;

public class CouponManager {

	/**
	 * Created when the class loads and never set to null, so the null branch in getInstance is not
	 * taken and every caller gets this object.
	 */
	private static CouponManager instance = new CouponManager();

	private CouponManager() {

	}

	public static CouponManager getInstance() {
		if (instance == null) {
			instance = new CouponManager();
		}
		return instance;
	}

	public BackgroundTask<Void, Void, List<CouponInfo>> fetchCoupons(
			UserSession session, int start, int length,
			AsyncLoadTask<Void, Void, List<CouponInfo>> listener) {
		listener.setUrl(ApiUrls.GetCouponsByStatusUrl);
		BackgroundTask<Void, Void, List<CouponInfo>> task = new FetchCouponsTask(
				this, listener, start, length, session);
		task.execute();
		return task;

	}
	
	/**
	 * Same flow as fetchCoupons but with another endpoint and a CouponPageTask that also carries
	 * typeId.
	 */
	public BackgroundTask<Void, Void, List<CouponInfo>> fetchCouponsByType(
			UserSession session, int start, int length, String typeId,
			AsyncLoadTask<Void, Void, List<CouponInfo>> listener) {
		listener.setUrl(ApiUrls.GetValidCouponsByReqUrl);
		BackgroundTask<Void, Void, List<CouponInfo>> task = new CouponPageTask(
				this, listener, typeId, start, length, session); 
		task.execute();
		return task;
	}
}
