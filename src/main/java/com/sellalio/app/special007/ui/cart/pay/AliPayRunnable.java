/*
 * Runs one blocking Alipay payment for a signed order string off the main thread, then passes the
 * result string to the activity's alipayResultHandler.
 */
package com.sellalio.app.special007.ui.cart.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayRunnable implements Runnable {

	private final String orderString;
	
	final ProductPayTypeActivity activity;

	AliPayRunnable(ProductPayTypeActivity activity, String info) {
		this.activity = activity;
		this.orderString = info;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderString);
		
		System.err.println("++"+result);

		Message msg = new Message();
		msg.what = SDK_PAY_FLAG;
		msg.obj = result;
		activity.alipayResultHandler.sendMessage(msg);
	}
	/**
	 * Must stay equal to the case 1 that AliPayResultHandler handles.
	 */
	private static final int SDK_PAY_FLAG = 1;
}
