/*
 * Opens DetailsActivity for the tapped row of EndRequirementAdapter, using the adapter's context
 * to start it.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import android.content.Intent;
import android.view.View;

import com.cybelor.repairhelperfactorys.details.activity.DetailsActivity;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;

class EndDetailsClickListener implements View.OnClickListener {
    final EndRequirementAdapter adapter;
    private int position;

    public EndDetailsClickListener(EndRequirementAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The pid comes from the item at the position captured at bind time, and the "parent"
        // extra is "end" for this list.
        Intent intent = new Intent(adapter.context, DetailsActivity.class);
        intent.putExtra("pid", ((RequirementInfo) adapter.getItem(position)).getmPid());
        intent.putExtra("parent", "end");
        adapter.context.startActivity(intent);
    }
}
