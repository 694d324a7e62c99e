/*
 * Looks up a help link in the background. loadHelpUrl sends the given type as "Type" in a JSON
 * body, with the session head, through the shared RequestClient, and a HelpUrlParser pulls out the
 * string. ContactRepository creates and starts the task after setting the handler's URL.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取帮助链接
 */
class HelpUrlTask extends BackgroundTask<Void, Void, String> {

    /**
     * The result is kept in this field, not in a local variable. On failure loadHelpUrl returns
     * the field unchanged, which is null for a task that has not loaded before.
     */
    String helpUrl = null;
    final ContactRepository repository;
    private final UserSession source;
    private final int type;

    HelpUrlTask(ContactRepository repository,
            AsyncLoadTask<Void, Void, String> handler, int type,
            UserSession source) {
        super(handler);
        this.repository = repository;
        this.type = type;
        this.source = source;
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadHelpUrl(params);
    }

    protected String loadHelpUrl(Void... params) {
        try {
            HelpUrlParser parser = new HelpUrlParser(this);

            JSONObject body = new JSONObject();
            try {
                body.put("Type", this.type);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            RequestEnvelope request = RequestEnvelope.wrapRequest(
                    this.source.getHead(), body);
            RequestClient client = RequestClient.getInstance();
            helpUrl = client.sendRequest(request, parser);

        } catch (RequestException e) {
            // Errors go to onError with code 1. helpUrl is then still null and is returned as
            // it is.
            onError(e, 1);
        }
        return helpUrl;

    }

}
