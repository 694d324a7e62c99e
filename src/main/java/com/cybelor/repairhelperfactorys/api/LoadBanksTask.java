/*
 * Loads the bank card list in the background for the signed-in session. doInBackground sends a
 * body-less RequestEnvelope carrying only the session header through the RequestClient singleton,
 * and a BankInfoListParser turns the reply into a list of BankInfo.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.BankInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.List;

/**
 * 加载银行卡信息
 */
class LoadBanksTask extends BackgroundTask<Void, Void, List<BankInfo>> {
    /** 认证信息 */
    private final UserSession session;

    /**
     * Only asyncLoadTask and session are kept; asyncLoadTask goes to the superclass.
     */
    LoadBanksTask(BankService bankService,
            AsyncLoadTask<Void, Void, List<BankInfo>> asyncLoadTask, UserSession session) {
        super(asyncLoadTask);
        this.session = session;
    }

    @Override
    protected List<BankInfo> doInBackground(Void... unused) {
        try {
            BankInfoListParser resultParser = new BankInfoListParser(this);
            // This call needs no parameters, so the envelope gets null params and carries just the
            // header.
            RequestEnvelope wrapRequest = RequestEnvelope
                    .wrapRequest(session.getHead(), null);
            return RequestClient.getInstance().sendRequest(wrapRequest, resultParser);
        } catch (RequestException ex) {
            // After onError reports the failure, the method reaches the final return and yields
            // null.
            onError(ex, 1);
        }
        return null;
    }
}
