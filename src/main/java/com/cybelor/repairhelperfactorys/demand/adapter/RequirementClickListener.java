/*
 * Handles a tap on a row's action for UnfinishedRequirementAdapter. Depending on the row's status,
 * it shows a confirmation dialog, opens another screen or sends a request straight away. Dialog
 * callbacks receive either this listener or the adapter and position. They look the row up by
 * position when the dialog is confirmed, and the requests use the adapter's createUpdateTask for
 * that same position.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import android.content.Intent;
import android.view.View;

import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.evaluate.activity.EvaluateActivity;
import com.cybelor.repairhelperfactorys.pay.activity.PayActivity;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

class RequirementClickListener implements View.OnClickListener {

	final UnfinishedRequirementAdapter adapter;
	/**
	 * CancelCallback reads activity and position from this listener when the dialog is confirmed,
	 * not when the row is clicked.
	 */
	BaseFragmentActivity activity;
	int position;

	public RequirementClickListener(UnfinishedRequirementAdapter adapter,
			BaseFragmentActivity activity, int position) {
		this.adapter = adapter;
		this.position = position;
		this.activity = activity;
	}

	/**
	 * Status 0 shows dialog 11 and cancels on confirm. Statuses 1 and 2 show dialogs 2 and 10.
	 * Status 4 opens payment, status 3 reloads the status and status 6 opens the evaluation. Any
	 * other status does nothing.
	 */
	@Override
	public void onClick(View v) {
		// 按需求状态处理点击
		if (adapter.requirements.get(position).getmStatus() == 0) {
			// CancelCallback receives this listener rather than the row, so it uses whatever
			// position holds at the moment of confirmation.
			DialogHelper.showStatusDialog(activity, 11, new CancelCallback(this));
		} else if (1 == adapter.requirements.get(position).getmStatus()) {
			// This callback receives the adapter and position directly instead of the listener.
			DialogHelper.showStatusDialog(activity, 2, new RewardInputCallback(
					adapter, position));
		} else if (2 == adapter.requirements.get(position).getmStatus()) {
			DialogHelper.showStatusDialog(activity, 10, new ChangeEngineerCallback(this));

		} else if (4 == adapter.requirements.get(position).getmStatus()) {
			Intent intent = new Intent(activity, PayActivity.class);
			// The payment screen receives the row's pid under RequirementPid and the reward text
			// under money.
			intent.putExtra("RequirementPid", adapter
					.requirements.get(position).getmPid());
			// The reward is formatted with two decimals in the default locale, e.g. 12.5 becomes
			// "12.50"; a missing one counts as 0.
			Double reward = ((RequirementInfo) adapter.getItem(position)).getmActualReward();
			intent.putExtra("money", String.format("%.2f", reward == null ? 0.0 : reward));
			activity.startActivity(intent);
		} else if (3 == adapter.requirements.get(position)
				.getmStatus()) {
			// No dialog here: the request is sent at once, and the task built with 0 handles its
			// reply for this row.
			AsyncLoadTask<Void, Void, Integer> task = adapter
					.createUpdateTask(position, 0);
			RequirementRepository.getInstance().changeEngineer(
					activity.getUserSession(),
					((RequirementInfo) adapter.getItem(position)).getmPid(),
					task);

		} else if (6 == adapter.requirements.get(position).getmStatus()) {
			Intent intent = new Intent(activity, EvaluateActivity.class);
			// The evaluation screen receives the pid under the key Epid.
			intent.putExtra("Epid", adapter.requirements.get(position).getmPid());
			activity.startActivity(intent);
		}
	 }

}
