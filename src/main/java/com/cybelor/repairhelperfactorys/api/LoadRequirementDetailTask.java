/*
 * Background task that fetches one requirement's detail for RequirementRepository.
 * loadRequirementDetail sends the pid under "RequirementPid", wrapped with the session head,
 * through the RequestClient of the running BackgroundTask. RequirementInfoDetailParser turns the
 * reply into a RequirementInfoDetail_V2, which becomes the task's result. A null result means
 * either that the request failed and onError has already received the exception, or that the
 * parser itself returned null.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.RequirementInfoDetail_V2;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维修需求获取
 */
class LoadRequirementDetailTask extends BackgroundTask<Void, Void, RequirementInfoDetail_V2> {

    final RequirementRepository repository;
    private final UserSession source;
    private final String requirementPid;
    

    LoadRequirementDetailTask(RequirementRepository repository,
            AsyncLoadTask<Void, Void, RequirementInfoDetail_V2> handler,
            String requirementPid, UserSession source) {
        super(handler);
        this.repository = repository;
        this.requirementPid = requirementPid;
        this.source = source;
    }

    @Override
    protected RequirementInfoDetail_V2 doInBackground(Void... params) {
        return loadRequirementDetail(params);
    }

    protected RequirementInfoDetail_V2 loadRequirementDetail(Void... params) {
        RequirementInfoDetail_V2 requirementInfoDetail = null;
        try {
            RequirementInfoDetailParser parser = new RequirementInfoDetailParser(this);

            JSONObject body = new JSONObject();
            try {
                // RequirementPid is the only field sent. A null requirementPid leaves the key out,
                // since JSONObject.put with a null value removes the key.
                body.put("RequirementPid", this.requirementPid);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            RequestEnvelope request = RequestEnvelope.wrapRequest(this.source.getHead(), body);
            // getInstance finds the client through the BackgroundTask running on this thread, so
            // this line works only while this task is running.
            RequestClient client = RequestClient.getInstance();
            // The result stays null unless sendRequest returns, because a RequestException skips
            // this assignment.
            requirementInfoDetail = client.sendRequest(request, parser);
        } catch (RequestException e) {
            // Errors go to onError with code 1, and the method falls through to return null.
            onError(e, 1);
        }

        return requirementInfoDetail;
    }

}
