// Stand-in for Alipay's com.alipay.sdk.app.PayTask (the Alipay billing service). It answers UNPAID:
// every pay() returns resultStatus 6001 (user cancelled) unless a TEST has set the next answer with
// PayTask.setNextResult(String). Nothing in the app calls that setter.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static final String CANCELLED = "resultStatus={6001};memo={操作已经取消。};result={}";

	private static String nextResult;
	private static String lastOrderInfo;

	public PayTask(Activity activity) {
	}

	/** Runs the payment for the signed order string and returns Alipay's result string. */
	public String pay(String orderInfo) {
		synchronized (PayTask.class) {
			lastOrderInfo = orderInfo;
			String result = nextResult != null ? nextResult : CANCELLED;
			nextResult = null;
			return result;
		}
	}

	/**
	 * TEST ONLY: the answer of the next pay() (once), e.g.
	 * "resultStatus={9000};memo={};result={...}" for a paid order.
	 */
	public static synchronized void setNextResult(String result) {
		nextResult = result;
	}

	/** TEST ONLY: the order string of the last pay(), null before any. */
	public static synchronized String getLastOrderInfo() {
		return lastOrderInfo;
	}
}
