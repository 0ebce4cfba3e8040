/*
 * Marks a page's JavaScript alert as confirmed when the user presses the dialog's OK button, so
 * the script waiting on alert() can continue.
 */
package com.sellalio.app.special007.ui.exchange;

import android.content.DialogInterface;
import android.webkit.JsResult;

 class AlertOkListener implements DialogInterface.OnClickListener {
	final ExchangeWebChromeClient chromeClient;
	private final JsResult result;

	AlertOkListener(ExchangeWebChromeClient chromeClient,JsResult result) {
		this.chromeClient=chromeClient;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
