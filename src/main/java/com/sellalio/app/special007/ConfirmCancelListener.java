/*
 * Answers a page confirm with false by calling cancel on the stored JsResult when the dialog's
 * negative button is clicked.
 */
package com.sellalio.app.special007;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
	final AlertWebChromeClient chromeClient;
	private final JsResult jsResult;

	ConfirmCancelListener(AlertWebChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.jsResult = result;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsResult.cancel();
	}
}
