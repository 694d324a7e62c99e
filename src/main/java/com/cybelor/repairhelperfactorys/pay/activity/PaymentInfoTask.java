/*
 * Receives the server's PaymentInfo for PayActivity.pay and continues according to the payType
 * chosen there. Type 1 passes the order string to startAlipay, and types 2 and 3 open
 * PayWebActivity with the payment URL, a matching flag and request code 1. Type 5 shows success at
 * once, with no further step.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.content.Intent;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.PaymentInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

class PaymentInfoTask extends
			AsyncLoadTask<Void, Void, PaymentInfo> {

		final PayActivity activity;
		private final int payType;
		
		PaymentInfoTask(PayActivity activity, BaseActivity context, int payType) {
			super(context);
			this.activity = activity;
			this.payType = payType;
		}

		@Override
		public void onSuccess(PaymentInfo result) {
			switch (payType) {
			case 1:
					activity.startAlipay(result.getmAlipayOrderString());
				break;
			case 2: {
					Intent i = new Intent(activity.getApplicationContext(),
							PayWebActivity.class);
					i.putExtra("pay-web-url", result.getmPaymentUrl());
					i.putExtra("flag", 2);
					activity.startActivityForResult(i, 1);
					break;
				}
			case 3: {
					Intent i = new Intent(activity.getApplicationContext(),
							PayWebActivity.class);
					i.putExtra("pay-web-url", result.getmPaymentUrl());
					i.putExtra("flag", 3);
					activity.startActivityForResult(i, 1);
					break;
				}
		    case 5:
		    	activity.showPaySuccess();
		    	break;
			// For any other payType, the result is left unused.
			default:
				break;
			}
		}
	}
