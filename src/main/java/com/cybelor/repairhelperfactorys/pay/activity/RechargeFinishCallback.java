/*
 * Closes RechargePayActivity once an input flow reports a state, then broadcasts two refresh
 * requests on the same action, one tagged "unfinished" and one tagged "end".
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.content.Intent;

import com.cybelor.repairhelperfactorys.base.InputCallback;

class RechargeFinishCallback implements InputCallback {
    final RechargePayActivity activity;

    RechargeFinishCallback(RechargePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextEntered(String text) {
    }

    /**
     * Any state value leads to the same close-and-refresh; the text callback does nothing.
     */
    @Override
    public void setState(int state) {
        activity.finish();
        // 通知刷新未完成页
        Intent intent = new Intent();
        intent.putExtra("parent", "unfinished");
        intent.setAction("com.cybelor.repairhelperfactorys.refresh");
        activity.sendBroadcast(intent);
        // This uses the same action as the first broadcast, so receivers tell the two apart only
        // by the "parent" extra.
        Intent payIntent = new Intent();
        payIntent.putExtra("parent", "end");
        payIntent.setAction("com.cybelor.repairhelperfactorys.refresh");
        activity.sendBroadcast(payIntent);
    }
}
