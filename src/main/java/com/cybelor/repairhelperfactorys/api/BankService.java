/*
 * Starts the bank-related background requests. Each public method sets one endpoint URL on the
 * caller's handler, builds the matching task from this service, the handler and the session, and
 * executes that task at once with an empty Void array. It then returns the started task. Apart
 * from the shared instance, the service keeps no state of its own.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.entity.BankAccountInfo_V2;
import com.cybelor.repairhelperfactorys.entity.BankInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.List;

public class BankService {

	/** SINGLETON */
	private static BankService instance = new BankService();

	private BankService() {
		super();
	}

	/**
	 * SINGLETON
	 * 
	 * @return BankService instance
	 */
	public static BankService getInstance() {
		// The instance is created when the class loads, so this branch runs only if the field is
		// null. The private constructor stops other code from making further instances.
		if (null == instance) {
			instance = new BankService();
		}
		return instance;
	}

	public BackgroundTask<Void, Void, List<BankInfo>> loadBankList(
			UserSession session, AsyncLoadTask<Void, Void, List<BankInfo>> handler) {

		// The URL is set on the handler before execute, so it is already in place when the task
		// starts.
		handler.setUrl(ApiUrls.GetBankListUrl);

		BackgroundTask<Void, Void, List<BankInfo>> task = new LoadBanksTask(this, handler, session);
		task.execute(new Void[0]);
		return task;
	}

	public BackgroundTask<Void, Void, Void> saveBankAccount(
			UserSession session, BankAccountInfo_V2 bankAccount,
			AsyncLoadTask<Void, Void, Void> handler) {

		handler.setUrl(ApiUrls.ModifyBankAccountInfoV2Url);

		// This method does not read bankAccount itself; it passes the account only to the task.
		BackgroundTask<Void, Void, Void> task = new SaveBankAccountTask(this, handler,
				bankAccount, session);
		task.execute(new Void[0]);
		return task;
	}

	public BackgroundTask<Void, Void, BankAccountInfo_V2> loadBankAccount(
			UserSession session, AsyncLoadTask<Void, Void, BankAccountInfo_V2> handler) {

		handler.setUrl(ApiUrls.GetBankAccountInfoV2Url);

		BackgroundTask<Void, Void, BankAccountInfo_V2> task = new FetchBankAccountTask(this, handler,
				session);
		task.execute(new Void[0]);
		return task;
	}

	public BackgroundTask<Void, Void, Void> deleteBankAccount(
			UserSession session, AsyncLoadTask<Void, Void, Void> handler) {

		handler.setUrl(ApiUrls.DeleteBankAccountInfoUrl);

		BackgroundTask<Void, Void, Void> task = new DeleteBankAccountTask(this, handler,
				session);
		task.execute(new Void[0]);
		return task;
	}
}
