/*
 * Handles the login prompt's result for a BaseActivity: a result of -1 opens the login screen and
 * closes the current activity, and other results are ignored.
 */
package com.cybelor.repairhelperfactorys.base;

import android.content.Intent;

import com.cybelor.repairhelperfactorys.dialog.DialogResultListener;
import com.cybelor.repairhelperfactorys.uesr.activity.LoginActivity;

/**
 * 登录对话框的监听器
 */
class LoginRedirectListener implements DialogResultListener {
    
    final BaseActivity activity;
    
    LoginRedirectListener(BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int result) {
        if (-1 == result) {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
            // The current activity is finished so it is not left behind the login screen.
            activity.finish();
        }
    }
}
