/*
 * Submits a user's bank account details in the background. The account object given at
 * construction is turned to JSON by JsonMapper, placed in the request body, wrapped with the
 * session head and sent through RequestClient; a SaveBankAccountParser bound to this task handles
 * the response, and doInBackground returns null whether or not the request succeeds.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.BankAccountInfo_V2;
import com.cybelor.repairhelperfactorys.request.UserSession;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交银行账户信息
 */
class SaveBankAccountTask extends BackgroundTask<Void, Void, Void> {
	/**
	 * 银行账户信息
	 */
	private final BankAccountInfo_V2 bankAccountInfo;

	private final UserSession session;
	final BankService owner;

	SaveBankAccountTask(BankService owner,
			AsyncLoadTask<Void, Void, Void> listener,
			BankAccountInfo_V2 bankAccountInfo, UserSession session) {
		super(listener);
		this.owner = owner;
		this.bankAccountInfo = bankAccountInfo;
		this.session = session;
	}

	/**
	 * Wraps the account under the single "BankAccountInfo" key, the same key
	 * FetchBankAccountParser reads from the response. Always returns null; a RequestException
	 * goes to onError.
	 */
	protected Void saveBankAccount(Void... params) {
		try {
			SaveBankAccountParser parser = new SaveBankAccountParser(this);
			JSONObject data = new JSONObject();
			try {
				// Whatever JsonMapper.toJson returns is stored as the value; if put throws, the
				// body goes out without the account.
				data.put("BankAccountInfo", JsonMapper.toJson(bankAccountInfo));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestClient
					.getInstance()
					.sendRequest(RequestEnvelope.wrapRequest(session.getHead(), data),
							parser);
		} catch (RequestException e) {
			onError(e, 1);
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return saveBankAccount(params);
	}
}
