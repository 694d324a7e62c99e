/*
 * Reloads the details screen whenever a matching broadcast arrives; DetailsActivity registers it
 * for the list-refresh action in onCreate and unregisters it in onDestroy.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DetailsRefreshReceiver extends BroadcastReceiver {
    final DetailsActivity activity;

    DetailsRefreshReceiver(DetailsActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity. loadRequirementDetail();
    }
}
