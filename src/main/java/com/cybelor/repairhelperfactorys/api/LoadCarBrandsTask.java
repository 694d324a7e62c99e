/*
 * Loads the full car brand list in the background. doInBackground wraps only the session header,
 * with null params, in a RequestEnvelope and sends it through the RequestClient singleton; a
 * CarBrandListParser reads the "BrandInfos" array from the reply into CarBrandInfo objects.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.CarBrandInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.List;

/**
 * 加载车辆品牌信息
 */
class LoadCarBrandsTask extends BackgroundTask<Void, Void, List<CarBrandInfo>> {
    /** 认证信息 */
    private final UserSession session;

    /**
     * Only requestEx and session are kept; requestEx is handed to the superclass.
     */
    LoadCarBrandsTask(RequirementRepository requirementRepository,
            AsyncLoadTask<Void, Void, List<CarBrandInfo>> requestEx, UserSession session) {
        super(requestEx);
        this.session = session;
    }

    @Override
    protected List<CarBrandInfo> doInBackground(Void... unused) {
        try {
            CarBrandListParser resultParser = new CarBrandListParser(this);
            // No filter is sent, so the params are null and the whole brand list is asked for.
            RequestEnvelope wrapRequest = RequestEnvelope
                    .wrapRequest(session.getHead(), null);
            return RequestClient.getInstance().sendRequest(wrapRequest, resultParser);
        } catch (RequestException ex) {
            // The failure goes to onError before null is returned.
            onError(ex, 1);
        }
        return null;
    }
}
