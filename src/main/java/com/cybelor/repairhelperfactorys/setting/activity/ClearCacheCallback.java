/*
 * Dialog callback for clearing the cache: on state 1 it sets the activity's cache size label to
 * zero, and it ignores other states and text input.
 */
package com.cybelor.repairhelperfactorys.setting.activity;

import com.cybelor.repairhelperfactorys.base.InputCallback;

class ClearCacheCallback implements InputCallback {
    final SettingActivity activity;

    ClearCacheCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setState(int state) {
        if (state == 1) {

            activity.cacheText.setText("0Kb");
        }
    }

    @Override
    public void onTextEntered(String input) {

    }

}
