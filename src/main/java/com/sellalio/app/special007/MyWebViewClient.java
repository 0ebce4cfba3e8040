/*
 * Web view client for the web activity. It keeps the default URL loading decision and does nothing
 * when a page starts or finishes loading.
 */
package com.sellalio.app.special007;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {
    final MyWebActivity activity;

    MyWebViewClient(MyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

}
