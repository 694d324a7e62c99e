/*
 * Reads the bank account tied to a user session in the background. doInBackground calls
 * fetchBankAccount, which sends an envelope built from the session head with no body data and lets
 * a FetchBankAccountParser bound to this task turn the response into the BankAccountInfo_V2 that
 * becomes the task result.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.BankAccountInfo_V2;
import com.cybelor.repairhelperfactorys.request.UserSession;

/**
 * 读取服务用户的银行账户信息
 */
class FetchBankAccountTask
		extends
		BackgroundTask<Void, Void, BankAccountInfo_V2> {
	private final UserSession session;

	final BankService owner;

	FetchBankAccountTask(
			BankService owner,
			AsyncLoadTask<Void, Void, BankAccountInfo_V2> listener,
			UserSession session) {
		super(listener);
		this.owner = owner;
		this.session = session;
	}

	/**
	 * Returns the parsed account, or null if the request throws or the parser finds no usable
	 * BankAccountInfo object.
	 */
	protected BankAccountInfo_V2 fetchBankAccount(Void... params) {
		BankAccountInfo_V2 info = null;
		try {
			FetchBankAccountParser parser = new FetchBankAccountParser(
					this);
			info = RequestClient.getInstance().sendRequest(
					RequestEnvelope.wrapRequest(session.getHead(), null),
					parser);
		} catch (RequestException e) {
			// The error is reported and info keeps its initial null, which is what the task then
			// returns.
			onError(e, 1);
		}
		return info;
	}

	@Override
	protected BankAccountInfo_V2 doInBackground(Void... params) {
		return fetchBankAccount(params);
	}
}
