/*
 * Click handler for the detail screen's action buttons, with the behaviour chosen by a button mode
 * fixed at construction. Each click first builds a status refresh task for that mode. It then does
 * one of three things: opens a confirm or input dialog whose callback sends the request later,
 * sends a repository request at once with the task, or opens the evaluation screen. The callbacks
 * reach back through this listener's activity and buttonId, so they share those fields.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.evaluate.activity.EvaluateActivity;

/**
 * 进行取消，重试，再次提交的监听器
 */
class DetailsClickListener implements OnClickListener{
	
	//采用这样的方式获取父activity对象
	final DetailsActivity activity;
	
	//按钮类别
	int buttonId;
	
	
	public DetailsClickListener(DetailsActivity activity, int buttonId) {
		this.activity = activity;
		this.buttonId = buttonId;
	}

	@Override
	public void onClick(View v) {
		//创建异步加载任务
		AsyncLoadTask<Void, Void, Integer> task = activity.createStatusRefreshTask(buttonId);
		//根据buttonId区分按钮，执行相应操作
		switch (buttonId) {
		//取消操作，弹出确认对话框
		case 0:
			DialogHelper.showStatusDialog(activity, 11, new CancelCallback(this, task));
			break;
		// Mode 1 serves two buttons, so the clicked view's id picks resubmit or refill, and any
		// other view does nothing. Neither path uses the task built above, since the resubmit
		// callback builds its own.
		case 1:
			//如果是重新提交请求
			if (v.getId() == R.id.details_left_button){
				//弹出确定框
				DialogHelper.showStatusDialog(activity, 10, new ResubmitCallback(this));
			}
			
			//如果是重填信息请求
			else if (v.getId() == R.id.details_right_button){
				//弹出输入框
				DialogHelper.showStatusDialog(activity, 2, new RewardInputCallback(activity, 1));
			}
			
			break;
		
		case 2:
			//点击 重试 执行此操作
			DialogHelper.showStatusDialog(activity, 10, new RetryCallback(this));
			break;
		// Mode 3 replaces the task built above with a fresh one of the same mode before sending
		// changeEngineer.
		case 3:
			//创建一个新的异步加载任务
			task = activity.createStatusRefreshTask(buttonId);
			//执行异步加载任务
			RequirementRepository.getInstance().changeEngineer(activity.getUserSession(), activity.requirementPid, task);
			break;
		case 4:
			//发出异步请求
			RequirementRepository.getInstance().requirementDone(activity.getUserSession(), activity.requirementPid, task);
			break;
		// Mode 6 opens the evaluation screen with the requirement pid and request code 4, and
		// leaves the task unused.
		case 6:
			Intent intent = new Intent(activity, EvaluateActivity.class);
			//把订单pid传入跳转后的页面
			intent.putExtra("Epid", activity.requirementPid);
			//跳转到评价页面并等待返回结果
			activity.startActivityForResult(intent, 4);
			break;
		// Mode 5 and any unlisted value only build a task and send nothing.
		default:
			
			break;
		}
		
	}
}
