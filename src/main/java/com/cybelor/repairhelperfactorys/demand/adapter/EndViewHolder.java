/*
 * Holds the child views of one ended-requirement row, found once when EndRequirementAdapter
 * inflates it and kept as the row view's tag.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class EndViewHolder {
    Button actionButton;
    TextView modelsText;
    Button licenseButton;
    TextView stateText;
    TextView typeText;
    TextView timeText;
    View itemView;
    View buttonItem;
    final EndRequirementAdapter adapter;

    EndViewHolder(EndRequirementAdapter adapter) {
        this.adapter = adapter;
    }
}
