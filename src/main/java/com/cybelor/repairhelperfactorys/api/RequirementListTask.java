/*
 * Loads a page of repair requirements in the background. loadRequirements fills a JSON body with
 * status, condition, start and length, wraps it with the session head in a RequestEnvelope and
 * sends it through the shared RequestClient. A RequirementListParser then turns the response into
 * the list. RequirementRepository.loadRequirements sets the handler's URL, creates the task and
 * starts it.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维修需求获取
 */
class RequirementListTask extends BackgroundTask<Void, Void, List<RequirementInfo>> {

    final RequirementRepository repository;

    private final int status;
    private final String condition;
    private final int start;
    private final int length;
    private final UserSession source;

    RequirementListTask(RequirementRepository repository,
            AsyncLoadTask<Void, Void, List<RequirementInfo>> handler,
            int status,
            String condition, int start, int length,
            UserSession source) {
        super(handler);
        this.repository = repository;
        // RequirementRepository passes its role argument here, so status carries that value into
        // the "Status" field.
        this.status = status;
        this.condition = condition;
        this.start = start;
        this.length = length;
        this.source = source;
    }

    @Override
    protected List<RequirementInfo> doInBackground(Void... params) {
        return loadRequirements(params);
    }

    protected List<RequirementInfo> loadRequirements(Void... params) {
        try {
            RequirementListParser parser = new RequirementListParser(this);
            JSONObject body = new JSONObject();
            try {
                body.put("Status", status);
                // If condition is null, the "Condition" key is left out of the body, because
                // org.json's put removes a key whose value is null.
                body.put("Condition", condition);
                body.put("Start", start);
                body.put("Length", length);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestEnvelope requestEnvelope = RequestEnvelope.wrapRequest(this.source.getHead(),
                    body);

            RequestClient client = RequestClient.getInstance();
            return client.sendRequest(requestEnvelope, parser);
        } catch (RequestException e) {
            // A failed request goes to onError with code 1 and yields null rather than an
            // empty list, so callers must check for null.
            onError(e, 1);
            return null;
        }
    }

}
