/*
 * Stores the loaded repair projects in PostNeedsActivity.repairProjects, where the repair type
 * picker reads them. Before this succeeds, or when the list is empty, that picker shows a toast
 * instead.
 */
package com.cybelor.repairhelperfactorys.postneeds.activity;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.RepaireProject;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

import java.util.List;

class RepairProjectLoadTask extends AsyncLoadTask<Void, Void, List<RepaireProject>> {
	final PostNeedsActivity activity;

	RepairProjectLoadTask(PostNeedsActivity activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<RepaireProject> result) {
		activity.repairProjects = result;
	}
}
