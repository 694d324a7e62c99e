/*
 * Entry point for login, service info, photo upload and logout. Each public method puts the
 * endpoint from ApiUrls on the caller's AsyncLoadTask, creates the matching task with this
 * instance, that AsyncLoadTask, its arguments and the UserSession, starts it with execute() and
 * returns it at once. buildLoginBody is package-private so LoginTask can build its request body
 * here.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {

	private static UserApi _instance = new UserApi();

	public static UserApi getInstance() {
		if (_instance == null) {
			_instance = new UserApi();
		}
		return _instance;
	}

	private UserApi() {
	}

	/**
	 * A JSONException from put is only printed, so the body can come back missing a field instead
	 * of failing.
	 */
	JSONObject buildLoginBody(String userName, String password) {
		JSONObject body = new JSONObject();
		try {
			body.put("UserName", userName);
			body.put("Password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body;
	}

	/**
	 * userName and password stay on the LoginTask and become JSON only when the task runs
	 * buildLoginBody.
	 */
	public BackgroundTask<Void, Void, ServiceUserInfo> login(
			UserSession requestProvider, String userName, String password,
			AsyncLoadTask<Void, Void, ServiceUserInfo> postExecute) {
		postExecute.setUrl(ApiUrls.LoginUrl);
		LoginTask loginTask = new LoginTask(this, postExecute, userName,
				password, requestProvider);
		loginTask.execute();
		return loginTask;
	}

	public BackgroundTask<Void, Void, ServiceUserInfo> getServiceInfo(
			UserSession requestProvider,
			AsyncLoadTask<Void, Void, ServiceUserInfo> postExecute) {
		postExecute.setUrl(ApiUrls.GetServiceInfoUrl);
		ServiceInfoTask serviceInfoTask = new ServiceInfoTask(this, postExecute,
				requestProvider);
		serviceInfoTask.execute();
		return serviceInfoTask;
	}

	/**
	 * photoData goes into the request unchanged; the started task yields the ProfileUrl read from
	 * the reply.
	 */
	public BackgroundTask<Void, Void, String> uploadPhoto(
			UserSession requestProvider, String photoData,
			AsyncLoadTask<Void, Void, String> asyncLoadTask) {
		asyncLoadTask.setUrl(ApiUrls.ModifyPhotoUrl);
		PhotoUploadTask photoUploadTask = new PhotoUploadTask(this,
				asyncLoadTask, photoData, requestProvider);
		photoUploadTask.execute();
		return photoUploadTask;
	}

	public BackgroundTask<Void, Void, Void> logout(
			UserSession requestProvider,
			AsyncLoadTask<Void, Void, Void> postExecute) {
		postExecute.setUrl(ApiUrls.LogoutUrl);
		LogoutTask logoutTask = new LogoutTask(this, postExecute,
				requestProvider);
		logoutTask.execute();
		return logoutTask;
	}

}
