/*
 * Holds a region row's name view, tagged on the row for RegionAdapter.
 */
package com.cybelor.repairhelperfactorys.uesr.adapter;

import android.widget.TextView;

class RegionViewHolder {
    TextView nameView;
    final RegionAdapter adapter;

    RegionViewHolder(RegionAdapter adapter) {
        this.adapter = adapter;
    }
}
