/*
 * Completes the logout request that SettingActivity.logout starts. On success it closes the
 * settings screen, clears the cached user, puts an empty ServiceUserInfo into the session and
 * opens the login and register screen. On error it closes the screen and then lets AsyncLoadTask
 * handle the error.
 */
package com.cybelor.repairhelperfactorys.setting.activity;

import android.content.Intent;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.cache.ServiceUserCache;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.uesr.activity.LoginRegisterActivity;

class LogoutTask extends AsyncLoadTask<Void, Void, Void> {
    final SettingActivity activity;

    LogoutTask(SettingActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        activity.finish();
        ServiceUserCache.clear();
        // The session is left holding an empty user object, not null.
        activity.getUserSession().setUserInfo(new ServiceUserInfo());
        Intent intent = new Intent(activity, LoginRegisterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onError(RequestException requestException) {
        if (activity != null) {
            activity.finish();
        }
        super.onError(requestException);
    }
}
