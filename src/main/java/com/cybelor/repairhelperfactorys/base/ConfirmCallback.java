package com.cybelor.repairhelperfactorys.base;

/**
 * 确认取消操作。
 */
public interface ConfirmCallback {

    /** 确定 */
    public void onConfirmed();
}
