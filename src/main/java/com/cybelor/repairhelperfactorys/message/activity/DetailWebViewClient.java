/*
 * Keeps link taps inside the message detail WebView by loading each requested URL in the same
 * view.
 */
package com.cybelor.repairhelperfactorys.message.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

    final MessageDetailActivity activity;

    DetailWebViewClient(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the link as handled here.
        return true;
    }

}
