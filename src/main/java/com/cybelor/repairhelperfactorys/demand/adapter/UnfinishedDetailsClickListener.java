/*
 * Opens DetailsActivity for the tapped unfinished row, using the adapter's activity as the
 * context.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import android.content.Intent;
import android.view.View;

import com.cybelor.repairhelperfactorys.details.activity.DetailsActivity;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;

class UnfinishedDetailsClickListener implements View.OnClickListener {
    final UnfinishedRequirementAdapter adapter;
    private int position;

    public UnfinishedDetailsClickListener(UnfinishedRequirementAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, DetailsActivity.class);
        // The only difference from the ended list's listener is the "parent" value "unfinished".
        intent.putExtra("pid", ((RequirementInfo) adapter.getItem(position)).getmPid());
        intent.putExtra("parent", "unfinished");
        adapter.activity.startActivity(intent);
    }
}
