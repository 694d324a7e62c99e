/*
 * Loads the regions of one type below a parent in the background. doInBackground puts the region
 * type and parent PID into a JSON body, wraps it with the session header in a RequestEnvelope and
 * sends it through the RequestClient singleton; a RegionListParser reads the "Regions" array of
 * the reply into RegionInfo objects.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.RegionInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载城市区域类
 */
class LoadRegionsTask extends BackgroundTask<Void, Void, List<RegionInfo>> {
    /** 区域类型 */
    private final int regionType;
    /** 父级PID */
    private final String parentPid;
    /** 认证信息 */
    private final UserSession session;

    /**
     * asyncLoadTask goes to the superclass; regionType, parentPid and session are stored for
     * doInBackground.
     */
    LoadRegionsTask(RequirementRepository requirementRepository,
            AsyncLoadTask<Void, Void, List<RegionInfo>> asyncLoadTask, int regionType,
            String parentPid, UserSession session) {
        super(asyncLoadTask);
        this.regionType = regionType;
        this.parentPid = parentPid;
        this.session = session;
    }

    @Override
    protected List<RegionInfo> doInBackground(Void... unused) {
        try {
            RegionListParser resultParser = new RegionListParser(this);
            JSONObject object = new JSONObject();
            try {
                object.put("RegionType", this.regionType);
                // org.json drops a key whose value is null, so with a null parentPid only
                // RegionType is sent, for example {"RegionType":2}.
                object.put("ParentPid", this.parentPid);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            Object params = object;
            // session.getHead() is called outside the inner catch, so a null session throws
            // NullPointerException that the RequestException handler does not catch.
            RequestEnvelope wrapRequest = RequestEnvelope
                    .wrapRequest(session.getHead(), params);
            return RequestClient.getInstance().sendRequest(wrapRequest, resultParser);
        } catch (RequestException ex) {
            // After onError reports the failure, the method falls through and returns null.
            onError(ex, 1);
        }
        return null;
    }
}
