/*
 * Ends a page alert's wait by calling confirm on the stored JsResult when the dialog's positive
 * button is clicked, whatever button index arrives.
 */
package com.sellalio.app.special007;

import android.content.DialogInterface;
import android.webkit.JsResult;

class AlertOkListener implements DialogInterface.OnClickListener {
	final AlertWebChromeClient chromeClient;
	private final JsResult jsResult;

	AlertOkListener(AlertWebChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.jsResult = result;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsResult.confirm();
	}
}
