/*
 * Drives the payment web page shown by PayWebActivity. Every navigation stays in the same WebView,
 * and a loading dialog is shown while a page loads and dismissed when it finishes. When a URL
 * carries a success or failure marker, the activity ends with a boolean result.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybelor.repairhelperfactorys.base.LoadingDialog;

class PayWebViewClient extends WebViewClient {
    final PayWebActivity activity;
    
    /**
     * Created lazily on the first page start and reset to null on page finish, so the next load
     * builds a fresh dialog; both accesses lock on this client.
     */
    LoadingDialog progressDialog = null;

    PayWebViewClient(PayWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        synchronized (this) {
            if (progressDialog == null) {
            	progressDialog = activity.createLoadingDialog();
            }
            progressDialog.show();
        }
        // The marker check runs after the dialog is shown. Both outcomes return RESULT_OK and
        // carry the verdict only in the boolean extra, so the caller must read the extra rather
        // than the result code.
        if (url.contains("M_PaySucceed")) {
            Intent data = new Intent();
            data.putExtra("pay-web-ewsult", true);
            activity.setResult(Activity.RESULT_OK, data);
            progressDialog.dismiss();
            activity.finish();
        } else if(url.contains("M_PayFailure")) {
            Intent data = new Intent();
            data.putExtra("pay-web-ewsult", false);
            activity.setResult(Activity.RESULT_OK, data);
            progressDialog.dismiss();
            activity.finish();
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every link inside this WebView.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        synchronized (this) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        super.onPageFinished(view, url);
    }
}
