/*
 * Takes the help URL fetched for CouponWebViewActivity and loads it into that activity's WebView.
 * When the URL is null or empty, it closes the activity instead.
 */
package com.cybelor.repairhelperfactorys.mywallet.activity;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

class WebContentLoadTask extends AsyncLoadTask<Void, Void, String> {
	final CouponWebViewActivity webActivity;

	WebContentLoadTask(CouponWebViewActivity webActivity,
			BaseActivity baseActivity) {
		super(baseActivity);
		this.webActivity = webActivity;
	}

	@Override
	public void onSuccess(String url) {
		loadPage(url);
	}

	public void loadPage(String url) {
		if (url != null && url.length() > 0) {
			webActivity.webView.loadUrl(url);
		} else {
			webActivity.finish();
		}
	}

}
