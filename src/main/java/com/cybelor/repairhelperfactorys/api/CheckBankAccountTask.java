package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

/**
 * 发送不带请求数据的银行账户请求
 */
class CheckBankAccountTask extends BackgroundTask<Void, Void, Void> {
	private final UserSession endpoint;

	final BankService owner;

	CheckBankAccountTask(BankService owner,
			AsyncLoadTask<Void, Void, Void> listener, UserSession endpoint) {
		super(listener);
		this.owner = owner;
		this.endpoint = endpoint;
	}

	/**
	 * A RequestException goes to handleException and is not rethrown.
	 */
	protected Void checkBankAccount(Void... params) {
		try {
			CheckBankAccountCallback callback = new CheckBankAccountCallback(
					this);
			// No request data is sent. The callback discards the response body, so this method
			// always returns null.
			RequestClient
					.getInstance()
					.sendRequest(RequestEnvelope.wrapRequest(endpoint.getHead(), null),
							callback);
		} catch (RequestException e) {
			handleException(e, 1);
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return checkBankAccount(params);
	}
}
