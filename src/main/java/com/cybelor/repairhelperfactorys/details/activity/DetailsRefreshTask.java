/*
 * Runs after the reward update started by DetailsActivity.refreshAfterUpdate succeeds. The list
 * broadcast goes out only when the screen was opened with a "parent" extra; any value other than
 * "unfinished" or "end" is still broadcast, just without the extra.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import android.content.Intent;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

/**
 * Result handler for requestUpdateReward: reloads the details, then tells the request lists to
 * refresh.
 */
class DetailsRefreshTask extends AsyncLoadTask<Void, Void, Void> {
    final DetailsActivity activity;

    DetailsRefreshTask(DetailsActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity =activity;
    }
    
    @Override
    public void onSuccess(Void result) {
         activity.loadRequirementDetail();
        if ( null != activity.parentTab) {
            Intent intent = new Intent();
            if ( activity.parentTab.equals("unfinished") ) {
                // 来自进行中tab
                intent.putExtra("parent", "unfinished");
            }
            if ( activity.parentTab.equals("end") ) {
                // 来自已完成tab
                intent.putExtra("parent", "end");
            }
            // This action is not the one DetailsActivity listens for, so the broadcast does not
            // trigger a second reload here.
            intent.setAction("com.cybelor.repairhelperfactorys.refresh"); // 发出广播
             activity.sendBroadcast(intent);
        }

    }
}
