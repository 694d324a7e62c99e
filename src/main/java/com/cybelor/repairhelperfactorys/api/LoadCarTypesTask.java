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
    private final UserSession request;

    LoadCarTypesTask(RequirementRepository requirementRepository,
            AsyncLoadTask<Void, Void, List<CarTypeInfo>> requestEx, String brandPid,
            UserSession request) {
        super(requestEx);
        this.brandPid = brandPid;
        this.request = request;
    }

    /**
     * Returns the types for brandPid, or null after a RequestException.
     */
    @Override
    protected List<CarTypeInfo> doInBackground(Void... unused) {
        try {
            CarTypeListParser resultParser = new CarTypeListParser(this);
            JSONObject object = new JSONObject();
            try {
                // A null brandPid removes the key, so the request carries no BrandPid.
                object.put("BrandPid", this.brandPid);
            } catch (JSONException ex) {
                // Only logged; the request is still sent, possibly without BrandPid.
                ex.printStackTrace();
            }
            Object params = object;
            RequestEnvelope wrapRequest = RequestEnvelope
                    .wrapRequest(request.getHead(), params);
            return RequestClient.getInstance().send(wrapRequest, resultParser);
        } catch (RequestException ex) {
            // handleError gets the failure; the method then returns null.
            handleError(ex, 1);
        }
        return null;
    }
}
