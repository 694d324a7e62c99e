/*
 * Handles the version check result that SettingActivity requests. If the result marks an update as
 * available, it shows the update dialog; otherwise it shows a short toast saying the newest
 * version is installed.
 */
package com.cybelor.repairhelperfactorys.setting.activity;

import android.widget.Toast;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.VersionInfo;
import com.cybelor.repairhelperfactorys.update.UpdateHelper;

class CheckUpdateTask extends AsyncLoadTask<Void, Void, VersionInfo> {
    final SettingActivity activity;

    CheckUpdateTask(SettingActivity activity, BaseActivity context,
            boolean isShowDlaog) {
        // The dialog flag goes to AsyncLoadTask unchanged.
        super(context, isShowDlaog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(VersionInfo result) {
        if (result.ismIsUpdate()) {
            UpdateHelper.showUpdateDialog(activity, result);
        } else {
            Toast.makeText(activity, "已安装了最新版本", Toast.LENGTH_SHORT).show();
        }
    }

}
