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
    private final UserSession request;

    LoadCarBrandsTask(RequirementRepository requirementRepository,
            AsyncLoadTask<Void, Void, List<CarBrandInfo>> requestEx, UserSession request) {
        super(requestEx);
        this.request = request;
    }

    /**
     * Returns the brand list, or null after a RequestException, so consumers must accept null.
     */
    @Override
    protected List<CarBrandInfo> doInBackground(Void... unused) {
        try {
            CarBrandListParser resultParser = new CarBrandListParser(this);
            // No parameters; only the session head accompanies the request.
            Object params = null;
            RequestEnvelope wrapRequest = RequestEnvelope
                    .wrapRequest(request.getHead(), params);
            return RequestClient.getInstance().send(wrapRequest, resultParser);
        } catch (RequestException ex) {
            // The failure goes to handleError before null is returned.
            handleError(ex, 1);
        }
        return null;
    }
}
