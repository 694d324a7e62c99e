/*
 * Loads the current user's contact details in the background. loadContact wraps the session head,
 * with no body, in a RequestEnvelope and sends it through the shared RequestClient, and a
 * ContactInfoParser builds the ContactInfo. ContactRepository creates and starts the task after
 * setting the handler's URL.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.ContactInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

/**
 * 获取联系方式
 */
class ContactInfoTask extends BackgroundTask<Void, Void, ContactInfo> {

    final ContactRepository repository;
    private final UserSession source;

    ContactInfoTask(ContactRepository repository,
            AsyncLoadTask<Void, Void, ContactInfo> handler,
            UserSession source) {
        super(handler);
        this.repository = repository;
        this.source = source;
    }

    @Override
    protected ContactInfo doInBackground(Void... params) {
        // Whatever loadContact returns, including null on failure, becomes the task's result.
        return loadContact(params);
    }

    protected ContactInfo loadContact(Void... params) {
        ContactInfo contact = null;

            try {
                ContactInfoParser parser = new ContactInfoParser(this);
                // The body is null, so only the session head goes with the request.
                RequestEnvelope request = RequestEnvelope.wrapRequest(this.source.getHead(), null);
                RequestClient client = RequestClient.getInstance();
                contact = client.sendRequest(request, parser);
            } catch (RequestException e) {
                // On failure the error goes to onError with code 1 and null is returned, so
                // callers must treat null as a failed load.
                onError(e, 1);
                contact = null;
            }
        return contact;

    }

}
