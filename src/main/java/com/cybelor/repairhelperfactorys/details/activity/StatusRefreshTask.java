/*
 * Result handler shared by the detail screen's action requests. The mode given at construction
 * matches the button mode that started the request and picks what onSuccess does. Modes 1 and 2
 * always reload the details, mode 0 reloads only on a non-negative result, and mode 4 first shows
 * a notice whose callback reloads. Whenever the activity came from a list tab, a refresh broadcast
 * follows.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import android.content.Intent;
import android.util.Log;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;

/**
 * 详情界面状态刷新的异步加载任务
 */
class StatusRefreshTask extends AsyncLoadTask<Void, Void, Integer>{

	//采用这样的方式获取父activity对象
	final DetailsActivity activity;
	
	private final int mode;
	
	
	/**
	 * Receives the activity twice: typed as the detail activity for field and method access, and
	 * as the base activity the loading base class needs.
	 */
	StatusRefreshTask(DetailsActivity detailsActivity, BaseActivity activity, int mode) {
		
		super(activity);
		this.activity=detailsActivity;
		this.mode = mode;
	}

	@Override
	public void onSuccess(Integer result) {
		//如果这个状态刷新task是来自取消操作发出的请求
		if (mode == 0) {
			if (result >= 0) {
				//刷新订单详情数据
				activity.loadRequirementDetail();
			} else {
				Log.i("DetailsActivity", "状态返回错误");
			}
		}
		
		//如果这个状态刷新task是来自于再次提交或重填信息发出的请求
		if (mode == 1) {
			//刷新订单详情数据
			activity.loadRequirementDetail();
		}
		
		//如果这个状态刷新task是来自于重试发出的请求
		if (mode == 2) {
			//刷新订单详情数据
			activity.loadRequirementDetail();
		}
		
		// Mode 4 comes from the done button; like mode 0, a negative result only logs. Mode 3 has
		// no branch here and only reaches the broadcast.
		if (mode == 4) {
			if (result >= 0) {
				//弹出提示框，确认后刷新详情
				DialogHelper.showStatusDialog(activity, 9, new RefreshCallback(this));
			} else {
				Log.i("DetailsActivity", "状态返回错误");
			}
		}
		
		//这次请求结束后，发一个刷新列表的广播
		if (activity.parentTab !=null) {
			Intent intent = new Intent();
			
			// Only the tab names "unfinished" and "end" add a parent extra. Any other non-null tab
			// still sends the broadcast, just without it.
			if (activity.parentTab.equals("unfinished")) {
				intent.putExtra("parent", "unfinished");
			}
			if (activity.parentTab.equals("end")) {
				intent.putExtra("parent", "end");
			}
			intent.setAction("com.cybelor.repairhelperfactorys.refresh");
			//发送广播
			activity.sendBroadcast(intent);
		}
		
	}

	
}
