/*
 * Click listener for DetailsActivity that opens the call dialog through CancelDialogHelper.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.cybelor.repairhelperfactorys.base.CancelDialogHelper;

/**
 * 点击后弹出对话框的监听器
 */
class CallEngineerClickListener implements OnClickListener {

	//采用这样的方式获取父activity对象
		final DetailsActivity activity;
		
		//对话框使用的内容
		private String text;
		
		
		public CallEngineerClickListener(DetailsActivity activity, String text) {
			this.activity = activity;
			this.text = text;
		}

		/**
		 * Shows the text given at construction. Confirming refreshes the activity through
		 * CallDoneCallback.
		 */
		@Override
		public void onClick(View v) {
			// Each click makes a new CallDoneCallback, which reads activity from this listener
			// when the dialog is confirmed.
			CancelDialogHelper.showCallDialog(activity, text, new CallDoneCallback(this));
		}
}
