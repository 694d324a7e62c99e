/*
 * Result callback for publishing the requirement from PostNeedsActivity. On success it shows the
 * publish success dialog and broadcasts a refresh action with parent set to unfinished. On error
 * it first runs the base handling, then empties issueImages and clears the request's description,
 * so the activity can build the request again on the next attempt.
 */
package com.cybelor.repairhelperfactorys.postneeds.activity;

import android.content.Intent;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.entity.RequirementInfoDetail_V2;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

import java.util.List;

class RequirementSubmitTask extends AsyncLoadTask<Void, Void, List<RequirementInfoDetail_V2>> {
	final PostNeedsActivity activity;

	RequirementSubmitTask(PostNeedsActivity activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<RequirementInfoDetail_V2> result) {

		DialogHelper.showPublishSuccessDialog(activity, activity);
		Intent intent = new Intent();
		// Receivers of this action learn that the unfinished list has a new entry.
		intent.setAction("com.cybelor.repairhelperfactorys.refresh");

		intent.putExtra("parent", "unfinished");
		activity.sendBroadcast(intent);

	}

	@Override
	public void onError(RequestException ex) {
		super.onError(ex);
		// Submitting appends photos to issueImages each time, so clearing here keeps a retry from
		// sending duplicates.
		if (activity.issueImages != null) {
			activity.issueImages.clear();
		}
		// The description is read again from the input view on the next submit.
		activity.requirement.setmIssueDesc(null);
	}
}
