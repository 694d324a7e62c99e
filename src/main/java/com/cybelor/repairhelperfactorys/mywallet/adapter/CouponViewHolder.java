/*
 * Caches the subviews of one coupon row so CouponAdapter can restyle a recycled row without
 * repeating its view lookups; the holder is kept as the row's tag.
 */
package com.cybelor.repairhelperfactorys.mywallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CouponViewHolder {

    View background;

    TextView lineView;

    TextView symbolView;

    TextView moneyView;

    TextView styleView;

    TextView scopeView;

    TextView scopeHintView;

    TextView validityView;

    TextView validityHintView;

    ImageView expiredImage;

    final CouponAdapter adapter;

    CouponViewHolder(CouponAdapter adapter) {
        this.adapter = adapter;
    }

}
