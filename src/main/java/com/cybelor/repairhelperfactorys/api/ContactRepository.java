/*
 * Singleton entry point for contact-related requests. Each method points the caller's handler at a
 * fixed URL from ApiUrls, builds the matching task with the session, starts it with execute and
 * returns it, so the caller can keep a reference to it.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.entity.ContactInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

public class ContactRepository {

    private static ContactRepository instance = new ContactRepository();

    private ContactRepository() {
    }

    public static ContactRepository getInstance() {
        if (instance == null) {
            instance = new ContactRepository();
        }
        return instance;
    }
    
    public BackgroundTask<Void, Void, ContactInfo> loadContactInfo(UserSession session,
            AsyncLoadTask<Void, Void, ContactInfo> handler) {
        // The URL must be set on the handler before execute, because the task is started in this
        // same method.
        handler.setUrl(ApiUrls.GetContactInfoUrl);
        BackgroundTask<Void, Void, ContactInfo> task = new ContactInfoTask(this, handler, session);
        task.execute();
        return task;
    }
    
    public BackgroundTask<Void, Void, String> loadHelpUrl(UserSession session,int type,
            AsyncLoadTask<Void, Void, String> handler) {
        handler.setUrl(ApiUrls.GetHelpUrl);
        // type is passed on unchanged, and HelpUrlTask sends it as the "Type" field of the request
        // body.
        BackgroundTask<Void, Void, String> task = new HelpUrlTask(this, handler, type, session);
        task.execute();
        return task;
    }
}
