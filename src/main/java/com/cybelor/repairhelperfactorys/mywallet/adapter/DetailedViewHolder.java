/*
 * Caches the six text views of one transaction row, stored as the row's tag by DetailedAdapter.
 */
package com.cybelor.repairhelperfactorys.mywallet.adapter;

import android.widget.TextView;

class DetailedViewHolder {

    TextView moneySymbol;

    TextView companyName;

    TextView money;

    TextView status;

    TextView date;

    TextView time;

    final DetailedAdapter adapter;

    DetailedViewHolder(DetailedAdapter adapter) {
        this.adapter = adapter;
    }

}
