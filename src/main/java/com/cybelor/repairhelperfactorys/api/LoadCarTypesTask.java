/*
 * Loads the car types for one brand in the background. doInBackground puts the brand PID into a
 * JSON body, wraps it with the session header in a RequestEnvelope and sends it through the
 * RequestClient singleton. A CarTypeListParser reads the "CarTypeInfos" array of the reply into
 * CarTypeInfo objects.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.CarTypeInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载车辆类别
 */
class LoadCarTypesTask extends BackgroundTask<Void, Void, List<CarTypeInfo>> {
    /** 品牌PID */
    private final String brandPid;
    /** 认证信息 */
    private final UserSession session;

    /**
     * requestEx goes to the superclass; brandPid and session are stored for doInBackground.
     */
    LoadCarTypesTask(RequirementRepository requirementRepository,
            AsyncLoadTask<Void, Void, List<CarTypeInfo>> requestEx, String brandPid,
            UserSession session) {
        super(requestEx);
        this.brandPid = brandPid;
        this.session = session;
    }

    @Override
    protected List<CarTypeInfo> doInBackground(Void... unused) {
        try {
            CarTypeListParser resultParser = new CarTypeListParser(this);
            JSONObject object = new JSONObject();
            // org.json drops a key whose value is null, so a null brandPid sends an empty body {}
            // rather than a null BrandPid.
            try {
                object.put("BrandPid", this.brandPid);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            Object params = object;
            // session.getHead() is outside the inner catch, so a null session throws
            // NullPointerException that escapes this method.
            RequestEnvelope wrapRequest = RequestEnvelope
                    .wrapRequest(session.getHead(), params);
            return RequestClient.getInstance().sendRequest(wrapRequest, resultParser);
        } catch (RequestException ex) {
            // onError gets the failure; the method then returns null.
            onError(ex, 1);
        }
        return null;
    }
}
