/*
 * Shows a help page in a WebView. The int extra "Type" picks the title and the content type passed
 * to loadHelpUrl, and WebContentLoadTask then loads the returned URL or closes the activity. A
 * Type of 1 selects the registration agreement. Any other value, including a missing extra as when
 * CouponActivity starts this page, selects the usage notes with type 4.
 */
package com.cybelor.repairhelperfactorys.mywallet.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.ContactRepository;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;

public class CouponWebViewActivity extends BaseActivity implements
		OnTitleClickListener {

	private CommonTitle titleBar;

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_pay_web);
		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		webView = (WebView) findViewById(R.id.pay_web_webview);
		int Type = getIntent().getIntExtra("Type", 0);
		if(Type == 1){
			titleBar.setText("注册协议");
			loadWebContent(1);
		}else {
			titleBar.setText("使用说明");
			loadWebContent(4);
		}
		
		
	}

	private void loadWebContent(int type) {
		WebContentLoadTask task = new WebContentLoadTask(this, this);
		ContactRepository.getInstance().loadHelpUrl(getUserSession(), type, task);
	}

	@Override
	public void onTitleClick(int type) {
		// 0: back
		if (type == 0) {
			finish();
		}

	}

}
