/*
 * Runs the blocking Alipay PayTask.pay call off the main thread, then hands the raw result string
 * to the activity's payHandler as a message with what = 1, which PayResultHandler parses.
 */
package com.sellalio.app.special007.ui.me.bail;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayRunnable implements Runnable
{

	final BailPayTypeActivity activity;
	private final String payInfo;

	AliPayRunnable(BailPayTypeActivity activity, String payInfo)
	{
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run()
	{
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(payInfo);
		System.err.println("++" + result);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.payHandler.sendMessage(msg);
	}
}
