/*
 * Loads one slice of messages of a given type in the background. doInBackground puts the start
 * index, type and length into a JSON body, wraps it with the session header in a RequestEnvelope
 * and sends it through the RequestClient singleton; a MessageListParser reads the "Messages" array
 * of the reply into MessageInfo objects.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.MessageInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载消息列表
 */
class LoadMessagesTask extends BackgroundTask<Void, Void, List<MessageInfo>> {
    /** 消息起始索引 */
    private final int startIndex;
    /** 消息类型 */
    private final int messageType;
    /** 加载长度 */
    private final int length;
    /** 认证信息 */
    private final UserSession session;

    /**
     * asyncLoadTask goes to the superclass; the three ints and the session are stored as given,
     * with no range check on startIndex or length.
     */
    LoadMessagesTask(RequirementRepository requirementRepository,
            AsyncLoadTask<Void, Void, List<MessageInfo>> asyncLoadTask, int startIndex,
            int messageType, int length, UserSession session) {
        super(asyncLoadTask);
        this.startIndex = startIndex;
        this.messageType = messageType;
        this.length = length;
        this.session = session;
    }

    @Override
    protected List<MessageInfo> doInBackground(Void... unused) {
        try {
            MessageListParser resultParser = new MessageListParser(this);

            JSONObject object = new JSONObject();
            // All three values are ints sent unchanged; for example startIndex 20, messageType 1,
            // length 10 gives {"Start":20,"Type":1,"Length":10}.
            try {
                object.put("Start", this.startIndex);
                object.put("Type", this.messageType);
                object.put("Length", this.length);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            Object params = object;
            // The header comes from session.getHead() outside the inner catch, so a null session
            // throws NullPointerException past the RequestException handler.
            RequestEnvelope wrapRequest = RequestEnvelope
                    .wrapRequest(session.getHead(), params);
            return RequestClient.getInstance().sendRequest(wrapRequest, resultParser);
        } catch (RequestException ex) {
            // onError receives the failure, then null is returned.
            onError(ex, 1);
        }
        return null;
    }
}
