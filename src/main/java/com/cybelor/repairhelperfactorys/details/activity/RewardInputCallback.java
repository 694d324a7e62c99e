/*
 * Handles the text typed into a DetailsActivity dialog. Valid text goes with the activity's
 * requirement pid to RequirementRepository.confirmEngineer. The status refresh task the activity
 * builds for the button id goes with it. Invalid text only shows a toast.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.InputCallback;
import com.cybelor.repairhelperfactorys.util.CommonUtils;

//重填信息内部类
class RewardInputCallback implements InputCallback{

	final DetailsActivity activity;
	
	/**
	 * Given to createStatusRefreshTask for each entry.
	 */
	private int buttonId;
	
	
	public RewardInputCallback(DetailsActivity activity, int buttonId) {
		this.activity = activity;
		this.buttonId = buttonId;
	}

	
	/**
	 * Text-only dialog, so the state callback does nothing.
	 */
	@Override
	public void setState(int state) {

	}

	/**
	 * The task is created even when validation fails. It is then never passed on, so no request
	 * goes out, and the typed text is dropped after the toast.
	 */
	@Override
	public void onTextEntered(String inputText) {
		//点击确认，创建一个异步任务，执行异步加载任务，保存修改后的信息
		AsyncLoadTask<Void, Void, Integer> task = activity.createStatusRefreshTask(buttonId);
		//校验输入内容
		if (CommonUtils.isValidInput(inputText)) {
			// requirementPid is read from the activity when the text is entered, not when the
			// callback is made.
			RequirementRepository.getInstance().confirmEngineer(activity.getUserSession(), activity.requirementPid, inputText, task);
		} else {
			Toast.makeText(activity, R.string.requirementinfo_toast, Toast.LENGTH_SHORT).show();
		}
	}
}
