package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.RepaireProject;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.List;

/**
 * 加载维修项目类
 */
class LoadRepairProjectsTask extends BackgroundTask<Void, Void, List<RepaireProject>> {
    /** 认证信息 */
    private final UserSession request;

    LoadRepairProjectsTask(RequirementRepository requirementRepository,
            AsyncLoadTask<Void, Void, List<RepaireProject>> requestEx, UserSession request) {
        super(requestEx);
        this.request = request;
    }

    /**
     * Returns the project list, or null after a RequestException, so consumers must accept null.
     */
    @Override
    protected List<RepaireProject> doInBackground(Void... unused) {
        try {
            RepairProjectListParser resultParser = new RepairProjectListParser(this);
            // No parameters; only the session head goes with the request.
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
