package com.cybelor.repairhelperfactorys.base;

/**
 * 输入对话框的回调接口。
 */
public interface InputCallback {

    /**
     * 取消或确定
     * @param state 状态
     */
    public void setState(int state);

    /**
     * 输入完成。
     * @param text 输入内容
     */
    public void onTextEntered(String text);
}
