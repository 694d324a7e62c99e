/*
 * Caches a user center row's button for reuse through the tag.
 */
package com.cybelor.repairhelperfactorys.uesr.adapter;

import android.widget.Button;

class UserCenterViewHolder {
    Button button;
}
