/*
 * Shows the page named by the url extra in a WebView, under the title extra, and closes at once
 * when there is no intent or no url. Page scripts are enabled and loads bypass the cache. On API
 * 17 and above a WebActivityHolder is exposed to scripts as gbpz. The lifecycle overrides only
 * delegate to BaseActivity.
 */
package com.sellalio.app.special007;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 用来进行webView注入操作
 */
@SuppressLint("SetJavaScriptEnabled")
public class MyWebActivity extends BaseActivity{
	
	private WebView webView;
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		if(getIntent() == null){
			// finish does not return from onCreate; the else branch is what keeps the setup from
			// running.
			finish();
		}else{
			url = getIntent().getStringExtra("url");
			String title = getIntent().getStringExtra("title");
			if(url == null){
				finish();
			}else{
				TextView textView = (TextView) findViewById(R.id.webView_title);
				textView.setText(title);
				
				webView = (WebView) findViewById(R.id.webContent);
				
				WebSettings webSettings = webView.getSettings();
				
				// 解析javascript
				webSettings.setJavaScriptEnabled(true);
				// 不显示webview缩放按钮
				webSettings.setBuiltInZoomControls(false);
				// 不使用缓存
				webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
				
				webView.setWebViewClient(new MyWebViewClient(this));
				webView.setWebChromeClient(new AlertWebChromeClient(this));
				// 将WebActivityHolder注入到页面js中,别名为gbpz
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
					// From API 17 on, scripts can reach only those methods of the holder that are
					// annotated with JavascriptInterface.
					webView.addJavascriptInterface(new WebActivityHolder(this), "gbpz");
				}else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
					// On API 11 to 16 no interface is added, and these three built-in names are
					// removed, so pages get none of them.
					webView.removeJavascriptInterface("searchBoxJavaBridge_");
					webView.removeJavascriptInterface("accessibility");
					webView.removeJavascriptInterface("accessibilityTraversal");
				}
				
				// 加载页面
				webView.loadUrl(url);
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
