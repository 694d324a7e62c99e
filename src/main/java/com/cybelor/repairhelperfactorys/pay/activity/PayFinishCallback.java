/*
 * Dialog callback for PayActivity's success dialog. On setState it finishes the activity and sends
 * two refresh broadcasts on the same action, one with parent "unfinished" and one with parent
 * "end"; entered text is ignored.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.content.Intent;

import com.cybelor.repairhelperfactorys.base.InputCallback;

class PayFinishCallback implements InputCallback {
		final PayActivity activity;
		
		PayFinishCallback(PayActivity activity) {
			this.activity = activity;
		}

		@Override
		public void setState(int state) {
			activity.finish();
			Intent intent = new Intent();
			intent.putExtra("parent", "unfinished");
			intent.setAction("com.cybelor.repairhelperfactorys.refresh");
			activity.sendBroadcast(intent);
			Intent intent1 = new Intent();
			intent1.putExtra("parent", "end");
			intent1.setAction("com.cybelor.repairhelperfactorys.refresh");
			activity.sendBroadcast(intent1);
		}

		@Override
		public void onTextEntered(String text) {

		}
	}
