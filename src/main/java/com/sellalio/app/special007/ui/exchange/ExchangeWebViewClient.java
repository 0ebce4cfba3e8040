/*
 * Lets the WebView load every link itself by deferring to the default behaviour, and does nothing
 * when a page starts or finishes loading.
 */
package com.sellalio.app.special007.ui.exchange;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExchangeWebViewClient extends WebViewClient{

	final ExchangeFragment fragment;
	
	ExchangeWebViewClient(ExchangeFragment fragment){
		this.fragment=fragment;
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
