/*
 * When the registration SMS code check succeeds, moves RegisterActivity from its first panel to
 * its second and retitles it as step two. It also carries the verified phone number into the
 * second form.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.view.View;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;

class RegisterCodeCheckTask extends AsyncLoadTask<Void, Void, Void> {

	final RegisterActivity activity;

	RegisterCodeCheckTask(RegisterActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Void t) {
		activity.beforeRegisterView.setVisibility(View.GONE);
		activity.afterRegisterView.setVisibility(View.VISIBLE);
		activity.titleBar.setText(activity.getResources().getString(R.string.register_2_2));
		// A trimmed copy of the first step's phone field, so the number that was checked is the
		// one that gets registered.
		activity.repairerPhoneEdit.setText(activity.phoneEdit.getText()
				.toString().trim());
	}
}
