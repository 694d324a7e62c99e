/*
 * Receives an engineer's details after EvaluateActivity.loadEngineer and writes the real name and
 * photo into the activity's views.
 */
package com.cybelor.repairhelperfactorys.evaluate.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.EngineerUserInfo_V2;

class LoadEngineerTask extends
		AsyncLoadTask<Void, Void, EngineerUserInfo_V2> {

	final EvaluateActivity activity;

	LoadEngineerTask(EvaluateActivity activity, BaseActivity activityContext) {
		super(activityContext);
		this.activity = activity;
	}

	@Override
	public void onSuccess(EngineerUserInfo_V2 result) {
		// Expects a non-null result; there is no null check here.
		activity.technicianNameView.setText(result.getmRealName());
		// Uses the activity's shared options and fade-in listener, so empty or failed URIs show
		// the default image.
		activity.imageLoader.displayImage(result.getmPhotoImg(),
				activity.technicianImage, activity.displayOptions,
				activity.loadingListener);
	}
}
