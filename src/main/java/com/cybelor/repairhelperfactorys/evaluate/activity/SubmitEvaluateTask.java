/*
 * Runs after EvaluateActivity.submitEvaluate posts the evaluation and, on success, opens a status
 * dialog.
 */
package com.cybelor.repairhelperfactorys.evaluate.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;

class SubmitEvaluateTask extends AsyncLoadTask<Void, Void, Void> {

	final EvaluateActivity activity;

	SubmitEvaluateTask(EvaluateActivity activity, BaseActivity activityContext) {
		super(activityContext);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Void result) {
		// Passes status 8, with the activity as both the context and the third argument.
		DialogHelper
				.showStatusDialog(activity, 8,
						activity);
	}
}
