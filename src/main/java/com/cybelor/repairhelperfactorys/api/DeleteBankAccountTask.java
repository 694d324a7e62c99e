/*
 * Background task run for BankService. It sends an envelope that carries only the session's head,
 * with a null body, through the RequestClient of the running task. A RequestException reaches the
 * listener only through onError with code 1. The return value is null either way.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

/**
 * 发送不带请求数据的银行账户请求
 */
class DeleteBankAccountTask extends BackgroundTask<Void, Void, Void> {
	private final UserSession session;

	final BankService owner;

	DeleteBankAccountTask(BankService owner,
			AsyncLoadTask<Void, Void, Void> listener, UserSession session) {
		super(listener);
		this.owner = owner;
		this.session = session;
	}

	/**
	 * A RequestException goes to onError and is not rethrown.
	 */
	protected Void deleteBankAccount(Void... params) {
		try {
			DeleteBankAccountParser parser = new DeleteBankAccountParser(
					this);
			// No request data is sent. The parser discards the response body, so this method
			// always returns null.
			RequestClient
					.getInstance()
					.sendRequest(RequestEnvelope.wrapRequest(session.getHead(), null),
							parser);
		} catch (RequestException e) {
			onError(e, 1);
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return deleteBankAccount(params);
	}
}
