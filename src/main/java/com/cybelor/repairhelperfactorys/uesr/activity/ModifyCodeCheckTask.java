/*
 * After the SMS code check on the ModifyRegisterInfo screen succeeds, fills the second step's form
 * from the activity's loaded userInfo. It then swaps the first panel for the second and retitles
 * the screen. It reads and writes the activity's fields directly, so userInfo must already be set
 * when this task finishes.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;

class ModifyCodeCheckTask extends AsyncLoadTask<Void, Void, Void> {

	final ModifyRegisterInfo activity;

	ModifyCodeCheckTask(ModifyRegisterInfo activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Void t) {
		// activity.address is kept on the activity for later steps. It must not be null, since the
		// location line below reads it.
		activity.address = activity.userInfo.getmAddress();
		activity.repairerNameView.setText(activity.userInfo.getmCompanyName());
		activity.repairerPhoneView.setText(activity.userInfo.getmTelephone());
		activity.repairerLocationView.setText(activity.address.getmCityName() + "  " + activity.address.getmDistName());
		activity.repairerAddressEdit.setText(activity.userInfo.getmAddress()
				.getmDetailAddress());
		// TextUtils.isEmpty covers both null and "", so either shows the placeholder text.
		activity.licenseNumberView.setText(TextUtils.isEmpty(activity.userInfo.getmBusinessLicenseNum()) ? "暂无" : activity.userInfo.getmBusinessLicenseNum());
		activity.beforeModifyView.setVisibility(View.GONE);
		activity.afterModifyView.setVisibility(View.VISIBLE);
		activity.titleBar.setText(activity.getResources().getString(
				R.string.modify_register_2_2));

	}
}
