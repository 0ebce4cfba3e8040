/*
 * Performs one Alipay payment on a background thread and hands the raw result string back to the
 * activity's AlipayResultHandler.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
	final XiaoqiHelpBuyPayTypeActivity activity;
	private final String orderString;

	AlipayPayRunnable(XiaoqiHelpBuyPayTypeActivity activity, String orderString) {
		this.activity = activity;
		this.orderString = orderString;
	}
	
	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(orderString);
		
		System.err.println("++" + result);
		
		Message msg = new Message();
		// AlipayResultHandler acts only on what 1, so this code must match its case.
		msg.what = 1;
		msg.obj = result;
		activity.payHandler.sendMessage(msg);
	}
}
