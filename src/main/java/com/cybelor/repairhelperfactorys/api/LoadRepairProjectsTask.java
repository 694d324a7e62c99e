/*
 * Loads the list of repair projects in the background. doInBackground sends a RequestEnvelope that
 * holds only the session header and null params through the RequestClient singleton, and a
 * RepairProjectListParser reads the "RepaireProjectList" array of the reply into RepaireProject
 * objects.
 */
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
    private final UserSession session;

    /**
     * Only requestEx and session are kept; requestEx is handed to the superclass.
     */
    LoadRepairProjectsTask(RequirementRepository requirementRepository,
            AsyncLoadTask<Void, Void, List<RepaireProject>> requestEx, UserSession session) {
        super(requestEx);
        this.session = session;
    }

    @Override
    protected List<RepaireProject> doInBackground(Void... unused) {
        try {
            RepairProjectListParser resultParser = new RepairProjectListParser(this);
            // No parameters are needed, so params is null and the envelope carries only the
            // header.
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
