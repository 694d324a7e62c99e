/*
 * Reads a response payload into a list of MessageInfo by taking the array under the "Messages" key
 * through JsonMapper. LoadMessagesTask passes this parser to RequestClient.sendRequest with its
 * paged request.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.MessageInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;

/**
 * 解析消息列表
 */
class MessageListParser extends ResultParser<List<MessageInfo>> {
    MessageListParser(LoadMessagesTask loadMessagesTask) {
    }

    /**
     * The untyped entry point just forwards to parseMessages, so its Object result is that typed
     * list.
     */
    @Override
    public Object parse(Object serializedObject) {
        return parseMessages(serializedObject);
    }

    public List<MessageInfo> parseMessages(Object serializedObject) {
        return JsonMapper.parseList(MessageInfo.class, "Messages", serializedObject);
    }
}
