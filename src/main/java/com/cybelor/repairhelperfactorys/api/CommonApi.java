/*
 * Starts account requests: SMS code sending and checking, registration, password and profile
 * changes, and the app-first-open call. Every method follows the same steps: put the endpoint from
 * ApiUrls on the caller's AsyncLoadTask, build a task that gets this instance, that AsyncLoadTask,
 * the arguments and the UserSession, then call execute() and return the started task. One shared
 * instance is reached through getInstance().
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

public class CommonApi {
	/**
	 * Created when the class loads, so getInstance() hands back this same object on every call.
	 */
	private static CommonApi _instance = new CommonApi();

	public static CommonApi getInstance() {
		if (_instance == null) {
			_instance = new CommonApi();
		}
		return _instance;
	}

	/**
	 * Private so that getInstance() is the only way to obtain an instance.
	 */
	private CommonApi() {
	}

	public BackgroundTask<Void, Void, Void> sendSmsCode(
			UserSession requestProvider, String phoneNumber, int smsCodeType,
			AsyncLoadTask<Void, Void, Void> postExecute) {
		// The URL is set before the task is built and started, so it is already on the
		// AsyncLoadTask when execute() runs; every method below keeps this order.
		postExecute.setUrl(ApiUrls.GetSmsCodeUrl);
		SendSmsCodeTask sendSmsCodeTask = new SendSmsCodeTask(this, postExecute,
				phoneNumber, smsCodeType, requestProvider);
		sendSmsCodeTask.execute();
		// The started task is returned rather than a result, so the caller gets a handle at once
		// and the outcome is not returned here.
		return sendSmsCodeTask;
	}

	public BackgroundTask<Void, Void, ServiceUserInfo> register(
			UserSession requestProvider, ServiceUserInfo loginInfo,
			String smsCode,
			AsyncLoadTask<Void, Void, ServiceUserInfo> postExecute) {
		postExecute.setUrl(ApiUrls.RegisterUrl);
		RegisterTask registerTask = new RegisterTask(this,
				postExecute, loginInfo, smsCode, requestProvider);
		registerTask.execute();
		return registerTask;
	}

	public BackgroundTask<Void, Void, Void> checkMsCode(
			UserSession requestProvider, int msCodeType, String phoneNumber,
			String msCode, AsyncLoadTask<Void, Void, Void> postExecute) {
		postExecute.setUrl(ApiUrls.CheckMsCodeUrl);
		VerifySmsCodeTask verifySmsCodeTask = new VerifySmsCodeTask(this,
				postExecute, msCodeType, phoneNumber, msCode, requestProvider);
		verifySmsCodeTask.execute();
		return verifySmsCodeTask;
	}

	/**
	 * No check is made here that password1 and password2 match; both go to ChangePasswordTask as
	 * given.
	 */
	public BackgroundTask<Void, Void, Void> modifyPassword(
			UserSession requestProvider, String password1, String password2,
			AsyncLoadTask<Void, Void, Void> postExecute) {
		postExecute.setUrl(ApiUrls.ModifyPasswordUrl);
		ChangePasswordTask changePasswordTask = new ChangePasswordTask(this,
				postExecute, password1, password2, requestProvider);
		changePasswordTask.execute();
		return changePasswordTask;
	}

	public BackgroundTask<Void, Void, ServiceUserInfo> modifyProfile(
			UserSession requestProvider, ServiceUserInfo loginInfo, String mcode,
			AsyncLoadTask<Void, Void, ServiceUserInfo> postExecute) {
		postExecute.setUrl(ApiUrls.ModifyProfileUrl);
		ModifyProfileTask modifyProfileTask = new ModifyProfileTask(
				this, postExecute, loginInfo, mcode, requestProvider);
		modifyProfileTask.execute();
		return modifyProfileTask;
	}

	public BackgroundTask<Void, Void, Void> getAppFirstOpen(
			UserSession requestProvider,
			AsyncLoadTask<Void, Void, Void> postExecute) {
		postExecute.setUrl(ApiUrls.AppFirstOpenUrl);
		AppFirstOpenTask appFirstOpenTask = new AppFirstOpenTask(this,
				postExecute, requestProvider);
		appFirstOpenTask.execute();
		return appFirstOpenTask;
	}
}
