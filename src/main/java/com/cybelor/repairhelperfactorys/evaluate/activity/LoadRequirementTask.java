/*
 * Receives the requirement detail requested by EvaluateActivity.loadRequirement. It fills the
 * price, car and time views and starts the engineer load that fills the rest.
 */
package com.cybelor.repairhelperfactorys.evaluate.activity;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.RequirementInfoDetail_V2;

class LoadRequirementTask extends
		AsyncLoadTask<Void, Void, RequirementInfoDetail_V2> {
	final EvaluateActivity activity;

	LoadRequirementTask(EvaluateActivity activity, BaseActivity activityContext) {
		super(activityContext);
		this.activity = activity;
	}

	@Override
	public void onSuccess(RequirementInfoDetail_V2 result) {
		// A null result leaves every view untouched, and no engineer load starts.
		if (result != null) {
			activity.loadEngineer(result.getmEngineerPid());
			// Formats with two decimals and appends the currency sign, so 12.5 shows as "12.50元".
			activity.payMoneyView.setText(String.format("%.2f",
					result.getmActualReward()) + "元");
			activity.carBrandView.setText(result.getmCarBrandName());
			activity.carTypeView.setText(result.getmCarTypeName());
			// Inserts a dot after the first two characters, so "AB12345" shows as "AB•12345"; the
			// plate must be non-null with at least two characters.
			activity.carNumberView.setText((String.format("%s•%s", result
					.getmPlateNum().substring(0, 2), result.getmPlateNum()
					.substring(2, result.getmPlateNum().length()))));
			activity.postTimeView.setText(result.getmPublishTime());

		}
	}
}
