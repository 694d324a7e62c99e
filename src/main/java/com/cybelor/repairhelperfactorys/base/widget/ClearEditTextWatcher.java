/*
 * Forwards each text change to its ClearEditText. The clear icon tracks whether the text is
 * non-empty only while the field is focused, and formatting runs on every change.
 */
package com.cybelor.repairhelperfactorys.base.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 清除编辑框监听
 * 
 */
class ClearEditTextWatcher implements TextWatcher {

    final ClearEditText editText;

    ClearEditTextWatcher(ClearEditText edit) {
        editText = edit;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.focused) {
            editText.setClearIconVisible(s.length() > 0);
        }
        editText.formatText(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
