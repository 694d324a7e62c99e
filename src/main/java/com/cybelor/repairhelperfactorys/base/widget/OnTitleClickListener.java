package com.cybelor.repairhelperfactorys.base.widget;

/**
 * 公共标题点击事件接口
 * 
 */
public interface OnTitleClickListener {
    /**
     * 公共标题点击事件
     * 
     * @param id
     *            0 为左侧按钮, 1 为右侧按钮
     */
    void onTitleClick(int id);
}
