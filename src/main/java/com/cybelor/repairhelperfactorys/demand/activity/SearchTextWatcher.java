/*
 * Reloads EndFragment's first page on every change of the search text, and shows the clear button
 * only while the trimmed text is not empty.
 */
package com.cybelor.repairhelperfactorys.demand.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final EndFragment fragment;

	SearchTextWatcher(EndFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each keystroke starts its own first-page request without a progress dialog; the new text
		// is passed directly and also stored, so later pulls reuse it.
		fragment.loadList(false, s.toString(), true);
		fragment.keyword = s.toString();
		// Text made only of spaces counts as empty and hides the button.
		if (TextUtils.isEmpty(fragment.searchEdit.getText().toString().trim())) {
			// 为空时，让X号不可见
			fragment.clearButton.setVisibility(View.INVISIBLE);
		} else {
			// searchEdit输入框有信息了，用户可以点叉叉，看到叉叉
			fragment.clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
