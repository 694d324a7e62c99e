/*
 * Opens EvaluateActivity for the row at the position captured when EndRequirementAdapter bound the
 * action button.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.evaluate.activity.EvaluateActivity;

class EvaluateClickListener implements View.OnClickListener {
    final EndRequirementAdapter adapter;
    private int position;

    public EvaluateClickListener(EndRequirementAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, EvaluateActivity.class);
        // The pid goes in a Bundle under the key "Epid", not "pid" as in the details listeners, so
        // the evaluation screen must read that key.
        Bundle bundle = new Bundle();
        bundle.putString("Epid", ((RequirementInfo) adapter.getItem(position)).getmPid());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
