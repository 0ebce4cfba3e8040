/*
 * Opens the share screen on ProductPayTypeActivity whenever the local .wxpaysuccess broadcast it
 * is registered for arrives; the intent's contents are not read.
 */
package com.sellalio.app.special007.ui.cart.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WxPaySuccessReceiver extends BroadcastReceiver {
	
	final ProductPayTypeActivity activity;

	WxPaySuccessReceiver(ProductPayTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.openShareActivity();
	}
}
