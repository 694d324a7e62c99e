/*
 * Fetches one page of coupons for a requirement in the background. loadCoupons puts the
 * requirement pid, start and length into a JSON body, wraps it with the session head in a
 * RequestEnvelope and sends it through the shared RequestClient, where a CouponPageParser builds
 * the list. The task is held by a CouponManager.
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

class CouponPageTask extends BackgroundTask<Void, Void, List<CouponInfo>> {

    final CouponManager repository;
    private final String pid;
    private final int start;
    private final int length;
    private final UserSession source;

    CouponPageTask(CouponManager repository, AsyncLoadTask<Void, Void, List<CouponInfo>> callback,
            String pid, int start, int length, UserSession source) {
        super(callback);
        this.repository = repository;
        this.pid = pid;
        this.start = start;
        this.length = length;
        this.source = source;
    }

    @Override
    protected List<CouponInfo> doInBackground(Void... params) {
        return loadCoupons(params);
    }

    protected List<CouponInfo> loadCoupons(Void... params) {
        try {
            CouponPageParser parser = new CouponPageParser(this);
            JSONObject body = new JSONObject();
            // A JSONException from put is only printed, so the request still goes out with the
            // fields that were set before the failure.
            try {
                body.put("RequirementPid", this.pid);
                body.put("Start", this.start);
                body.put("Length", this.length);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The session head goes in the envelope beside the body, so source must be non-null
            // here, or getHead throws a NullPointerException.
            RequestEnvelope requestEnvelope = RequestEnvelope.wrapRequest(this.source.getHead(),
                    body);
            RequestClient client = RequestClient.getInstance();
            return client.sendRequest(requestEnvelope, parser);
        } catch (RequestException e) {
            // A failed request goes to onError with code 1, and the task then yields null
            // rather than a list.
            onError(e, 1);
            return null;
        }
    }

}
