/*
 * Sets up the back button and a WebView, then loads the URL the caller passed under "webUrl".
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;

/**
 * Loads the page given as the "webUrl" extra; links open inside the same view.
 */
public class WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_layout);
        StatusBarUtil.transparencyBar(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        // Without a WebViewClient, a clicked link would be handed to another app rather than
        // loaded in this view.
        webView.setWebViewClient(new WebViewClient());
        // The URL is taken as passed, with no check or default.
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
