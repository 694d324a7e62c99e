/*
 * Dialog callback for the logout prompt: any reported state, whatever its value, starts
 * SettingActivity.logout, and text input is ignored.
 */
package com.cybelor.repairhelperfactorys.setting.activity;

import com.cybelor.repairhelperfactorys.base.InputCallback;

class LogoutCallback implements InputCallback {
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setState(int state) {
        activity.logout();
    }

    @Override
    public void onTextEntered(String input) {
    }

}
