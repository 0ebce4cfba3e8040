/*
 * Shows the page's JavaScript alert and confirm calls as native dialogs on the activity, and
 * echoes console messages to standard error. Each dialog gets a listener holding the pending
 * JsResult, so the page stays blocked until a button calls confirm or cancel on it.
 */
package com.sellalio.app.special007;

import android.app.AlertDialog;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 用原生对话框显示网页中的 alert 与 confirm。
 */
class AlertWebChromeClient extends WebChromeClient {
	final MyWebActivity activity;

	AlertWebChromeClient(MyWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConsoleMessage(String message, int lineNumber, String sourceID) {
		super.onConsoleMessage(message, lineNumber, sourceID);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Only the message text is printed; the line number and source are dropped before the
		// default handling runs.
		System.err.println(consoleMessage.message());
		return super.onConsoleMessage(consoleMessage);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		// The dialog is not cancelable, so a back press cannot close it without a button resolving
		// the result.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.no_network)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new AlertOkListener(this, result))
				.setCancelable(false).create().show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.no_network)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new ConfirmOkListener(this, result))
				.setNegativeButton(android.R.string.cancel,
						new ConfirmCancelListener(this, result))
				.setCancelable(false).create()
				.show();
		return true;
	}

}
