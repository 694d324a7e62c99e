/*
 * Callback that receives the 1-based position of the tapped sheet item.
 */
package com.cybelor.repairhelperfactorys.base.widget;

public interface ActionSheetItemClickListener {
    void onItemClick(int index);
}
