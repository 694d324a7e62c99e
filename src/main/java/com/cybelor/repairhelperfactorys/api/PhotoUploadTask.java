/*
 * Uploads a photo string: puts it under PhotoData, wraps it with the session head, sends it
 * through RequestClient and returns the ProfileUrl string that PhotoUrlResultParser reads from the
 * reply.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.request.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoUploadTask extends BackgroundTask<Void, Void, String> {
	final UserApi userApi;

	private final String photoData;
	private final UserSession requestProvider;

	PhotoUploadTask(UserApi userApi,
			AsyncLoadTask<Void, Void, String> loadTask, String photoData,
			UserSession requestProvider) {
		super(loadTask);
		this.userApi = userApi;
		this.photoData = photoData;
		this.requestProvider = requestProvider;
	}

	@Override
	protected String doInBackground(Void... params) {
		return runPhotoUpload(params);
	}

	protected String runPhotoUpload(Void... params) {
		try {
			PhotoUrlResultParser resultParser = new PhotoUrlResultParser(this);
			JSONObject body = new JSONObject();
			// If put fails the exception is only printed, and the request still goes out without
			// PhotoData.
			try {
				body.put("PhotoData", photoData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = (String) RequestClient.getInstance().sendRequest(
					RequestEnvelope.wrapRequest(requestProvider.getHead(), body),
					resultParser);
			return result;
		} catch (RequestException e) {
			onError(e, 1);
		}
		return null;
	}

}
