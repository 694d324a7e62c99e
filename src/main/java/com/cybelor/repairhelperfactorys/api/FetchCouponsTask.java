/*
 * Loads one page of coupons in the background. The constructor fixes the paging window and
 * session; requestCoupons builds a JSON body, wraps it with the session head and sends it through
 * RequestClient, where a FetchCouponsParser bound to this task yields the list that doInBackground
 * returns.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.CouponInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据状态来获取优惠券
 */
class FetchCouponsTask extends
		BackgroundTask<Void, Void, List<CouponInfo>> {
	/**
	 * 读取的起始序号
	 */
	private final int start;
	/**
	 * 期望读取的数量
	 */
	private final int length;
	private final UserSession session;
	final CouponManager owner;

	FetchCouponsTask(CouponManager owner,
			AsyncLoadTask<Void, Void, List<CouponInfo>> listener, int start,
			int length, UserSession session) {
		super(listener);
		this.owner = owner;
		this.start = start;
		this.length = length;
		this.session = session;
	}

	protected List<CouponInfo> requestCoupons(Void... params) {
		List<CouponInfo> list = null;
		try {
			FetchCouponsParser parser = new FetchCouponsParser(this);
			JSONObject data = new JSONObject();
			try {
				// Status is the same -1 on every call; only Start and Length come from the caller,
				// so start 0 and length 10 go out as Start 0 and Length 10.
				data.put("Status", -1);
				data.put("Start", start);
				data.put("Length", length);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			list = RequestClient.getInstance().sendRequest(
					RequestEnvelope.wrapRequest(session.getHead(), data),
					parser);
		} catch (RequestException e) {
			// The list stays null here, so a failed request hands null to the task result.
			onError(e, 1);
		}

		return list;
	}

	@Override
	protected List<CouponInfo> doInBackground(Void... params) {
		return requestCoupons(params);
	}
}
