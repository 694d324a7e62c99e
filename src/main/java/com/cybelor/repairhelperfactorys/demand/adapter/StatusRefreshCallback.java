/*
 * Runs after an action-4 StatusUpdateTask has removed a row and shown its dialog. Whatever state
 * is reported, it redraws the unfinished list and broadcasts the refresh action with parent "end".
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import android.content.Intent;

import com.cybelor.repairhelperfactorys.base.InputCallback;

class StatusRefreshCallback implements InputCallback {
    final StatusUpdateTask task;

    StatusRefreshCallback(StatusUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onTextEntered(String input) {

    }

    @Override
    public void setState(int state) {
        task.adapter.adapter.notifyDataSetChanged();

        Intent mIntent = new Intent();
        mIntent.setAction("com.cybelor.repairhelperfactorys.refresh");
        mIntent.putExtra("parent", "end");
        task.adapter.activity.sendBroadcast(mIntent);

    }

}
