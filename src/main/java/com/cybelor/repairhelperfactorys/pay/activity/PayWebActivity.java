/*
 * Shows a payment page in a WebView for the URL in the pay-web-url extra, with the title chosen by
 * the flag extra, which PaymentInfoTask sets to 2 or 3. A missing or empty URL closes the screen
 * at once. Page navigation is handed to PayWebViewClient. PaymentInfoTask opens this screen for
 * PayActivity with request code 1, and the caller reads a boolean extra from the result.
 */
package com.cybelor.repairhelperfactorys.pay.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;

/**
 * 支付
 */
public class PayWebActivity extends BaseActivity implements OnTitleClickListener {
    private CommonTitle commonTitle;
    private WebView webView;
    
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web);

        commonTitle = (CommonTitle) findViewById(R.id.commontitle);
        commonTitle.setOnTitleClickListener(this);
        int flag = getIntent().getIntExtra("flag", 0);
        // Any other flag, including the default 0, leaves the title text from the layout.
        switch (flag) {
        case 2:
        	commonTitle.setText("支付宝网页支付");
			break;
        case 3:
        	commonTitle.setText("快钱支付");
			break;
		default:
			break;
		}
        String url = getIntent().getStringExtra("pay-web-url");
        webView = (WebView) findViewById(R.id.pay_web_webview);
        // JavaScript and the web client are set up only when there is a page to load.
        if (null != url && url.length() > 0) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new PayWebViewClient(this));
            WebSettings webSettings = webView.getSettings();  
            webSettings.setSupportZoom(true);//开启缩放
            webSettings.setUseWideViewPort(true);//会把网页扩大到最大，并确保手机分辨率  
            webSettings.setLoadWithOverviewMode(true); //会把网页缩到比例最小的  
            // An initial scale of 1 percent asks for the smallest zoom the WebView allows, so the
            // page opens zoomed out.
            webView.setInitialScale(1);  
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

	@Override
	public void onTitleClick(int id) {
		// Title id 0 closes the screen; other ids are ignored.
		switch (id) {
		case 0:
			finish();
			break;

		default:
			break;
		}
	}    
}
