/*
 * Full-screen WebView that loads the URL passed to start.
 */
package com.mingle.twine.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mingle.twine.activities.BaseActivity;

/**
 * Shows the web page it was started with.
 */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "EXTRA_URL";

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // Loads only after the view is set as content; a missing extra gives a null URL.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
