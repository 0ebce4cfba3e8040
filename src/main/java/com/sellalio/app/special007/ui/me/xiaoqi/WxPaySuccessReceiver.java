/*
 * Opens the payment share screen whenever the registered local broadcast arrives; the intent's
 * contents are not checked, so any broadcast matching the activity's filter counts as success.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WxPaySuccessReceiver extends BroadcastReceiver {
	final XiaoqiHelpBuyPayTypeActivity activity;

	WxPaySuccessReceiver(XiaoqiHelpBuyPayTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.openPayShare();
	}
}
