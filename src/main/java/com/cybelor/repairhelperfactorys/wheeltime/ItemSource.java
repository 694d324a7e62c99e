package com.cybelor.repairhelperfactorys.wheeltime;

/**
 * Item count the adapters use for index range checks.
 */
public interface ItemSource {

    /**
     * Gets count of items
     */
    public int getItemsCount();

}
