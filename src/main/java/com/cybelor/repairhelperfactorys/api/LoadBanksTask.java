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
    private final UserSession request;

    /**
     * bankService is not stored; only the session is kept.
     */
    LoadBanksTask(BankService bankService,
            AsyncLoadTask<Void, Void, List<BankInfo>> asyncLoadTask, UserSession request) {
        super(asyncLoadTask);
        this.request = request;
    }

    /**
     * Returns the bank list, or null after a RequestException, so consumers must accept null.
     */
    @Override
    protected List<BankInfo> doInBackground(Void... unused) {
        try {
            BankInfoListCallback resultParser = new BankInfoListCallback(this);
            // Nothing beyond the session head is supplied.
            Object params = null;
            RequestEnvelope wrapRequest = RequestEnvelope
                    .wrapRequest(request.getHead(), params);
            return RequestClient.getInstance().send(wrapRequest, resultParser);
        } catch (RequestException ex) {
            handleError(ex, 1);
        }
        return null;
    }
}
