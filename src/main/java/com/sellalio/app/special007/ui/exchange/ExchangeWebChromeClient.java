/*
 * Handles browser UI events for the exchange WebView. Console messages are printed to standard
 * error. A page's alert() is shown as a native dialog with one OK button, and confirm() as a
 * dialog with OK and Cancel. Each button resolves the pending JsResult through the listener
 * classes in this package.
 */
package com.sellalio.app.special007.ui.exchange;

import android.app.AlertDialog;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sellalio.app.special007.R;

class ExchangeWebChromeClient extends WebChromeClient{

	final ExchangeFragment fragment;
	
	ExchangeWebChromeClient(ExchangeFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onConsoleMessage(String message, int lineNumber, String sourceID) {
		super.onConsoleMessage(message, lineNumber, sourceID);
	}
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Prints the message and then defers to the default handling for the return value.
		System.err.println(consoleMessage.message());
		return super.onConsoleMessage(consoleMessage);
	}
	
	@Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		// The dialog cannot be cancelled, so it closes only through the button, and the button
		// always resolves the JsResult the script is waiting on.
		new AlertDialog.Builder(fragment.getActivity())
        .setTitle(R.string.app_name).setMessage(message)
                .setPositiveButton(android.R.string.ok,
                		new AlertOkListener(this,result))
                .setCancelable(false).create().show();
        // Returning true tells the WebView the app shows the dialog itself, so the built-in one is
        // not shown.
        return true;
    }
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		new AlertDialog.Builder(fragment.getActivity())
        .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                                new ConfirmOkListener(this,result))
                .setNegativeButton(android.R.string.cancel,
                                new ConfirmCancelListener(this,result))
                .setCancelable(false).create().show();
        return true;
    }
}
