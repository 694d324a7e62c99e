/*
 * Callbacks a list view calls for a pull-down refresh and for loading more.
 */
package com.cybelor.repairhelperfactorys.widget;

/** Told when the user pulls the list down to refresh it or asks the footer for more. */
public interface XListViewListener {

	void onRefresh();

	void onLoadMore();
}
