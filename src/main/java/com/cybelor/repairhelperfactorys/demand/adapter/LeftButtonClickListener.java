/*
 * Handles taps on the left button of an unfinished row, which getView makes visible only for
 * status 1 and 4.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import android.view.View;

import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;

class LeftButtonClickListener implements View.OnClickListener {
    final UnfinishedRequirementAdapter adapter;
    int position;
    BaseFragmentActivity activity;

    public LeftButtonClickListener(UnfinishedRequirementAdapter adapter, BaseFragmentActivity activity, int position) {
        this.adapter = adapter;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Status is read from the shared list when the button is tapped. Status 1 opens a
        // confirmation dialog, and status 4 looks up the engineer by pid so a call dialog can show
        // the phone number.
        if (1 == adapter.requirements.get(position).getmStatus()) {
            DialogHelper.showStatusDialog(activity, 10, new CancelConfirmCallback(this));
        } else if (4 == adapter.requirements.get(position).getmStatus()) {

            adapter.fetchEngineerInfo(adapter.requirements.get(position).getmEngineerPid(), position);
        }

    }
}
