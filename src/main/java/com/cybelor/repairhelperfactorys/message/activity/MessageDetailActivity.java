/*
 * Displays one message passed in the intent under "message_info": its title, time and description
 * go to text views, and its web content URL is loaded into a WebView. A URL that is missing or
 * shorter than seven characters shows an error toast instead, and the WebView is then left
 * unconfigured.
 */
package com.cybelor.repairhelperfactorys.message.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.MessageInfo;

public class MessageDetailActivity extends BaseActivity implements
        OnTitleClickListener {
    private CommonTitle titleBar;

    private MessageInfo message;

    private TextView titleView;

    private TextView timeView;

    private WebView webView;

    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        message = (MessageInfo) getIntent().getSerializableExtra(
                "message_info");
        titleBar = (CommonTitle) findViewById(R.id.commontitle);
        titleBar.setOnTitleClickListener(this);
        titleView = (TextView) findViewById(R.id.message_detail_title);
        timeView = (TextView) findViewById(R.id.message_detail_time);
        webView = (WebView) findViewById(R.id.webview);
        contentView = (TextView) findViewById(R.id.message_detail_text_content);
        titleView.setText(message.getmTitle());
        timeView.setText(message.getmTime());
        contentView.setText(message.getmDesc());
        // The length check also keeps the seven-character substring below from throwing on short
        // values.
        if (message.getmWebContentUrl() == null || message.getmWebContentUrl().length() < 7) {
            Toast.makeText(getApplicationContext(), "消息查看异常，请重试！", Toast.LENGTH_SHORT)
                    .show();
        } else {
            if ("http://".equals(message.getmWebContentUrl().substring(0, 7))
                    || message.getmWebContentUrl().startsWith("https://")) {
                webView.loadUrl(message.getmWebContentUrl());
            } else {
                webView.loadUrl("http://" + message.getmWebContentUrl());
            }
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // Links tapped inside the page then load in this same WebView.
            webView.setWebViewClient(new DetailWebViewClient(this));
        }
        // Lets the description text view scroll its own content when the text is longer than the
        // view's height.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onTitleClick(int which) {
        // Title index 0 closes the screen; other indexes do nothing.
        switch (which) {
        case 0:
            finish();
            break;
        default:
            break;
        }
    }
}
