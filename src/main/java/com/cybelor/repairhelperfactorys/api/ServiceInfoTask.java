/*
 * Requests service info by sending an envelope holding only the session head, since the body is
 * null, and returns the ServiceUserInfo that ServiceInfoResultParser extracts from the reply.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

class ServiceInfoTask extends BackgroundTask<Void, Void, ServiceUserInfo> {
	final UserApi userApi;
	private final UserSession requestProvider;

	ServiceInfoTask(UserApi userApi,
			AsyncLoadTask<Void, Void, ServiceUserInfo> loadTask,
			UserSession requestProvider) {
		super(loadTask);
		this.userApi = userApi;
		this.requestProvider = requestProvider;
	}

	@Override
	protected ServiceUserInfo doInBackground(Void... params) {
		return runServiceInfo(params);
	}

	protected ServiceUserInfo runServiceInfo(Void... params) {
		try {
			ServiceInfoResultParser resultParser = new ServiceInfoResultParser(this);
			// The result can be null even without a RequestException, when the parser finds no
			// ServiceUserInfo object.
			ServiceUserInfo result = (ServiceUserInfo) RequestClient.getInstance().sendRequest(
					RequestEnvelope.wrapRequest(requestProvider.getHead(), null),
					resultParser);
			return result;
		} catch (RequestException e) {
			// On a RequestException the error goes to onError(e, 1) and null is returned.
			onError(e, 1);
		}
		return null;
	}

}
