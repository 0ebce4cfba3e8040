package com.sellalio.app.special007.ui.me.qr;

import com.sellalio.app.special007.http.request.PollOrderStateRequest;

/**
 * This runnable sends one status request per run.
 */
class PollOrderRunnable implements Runnable {
	final ProductOrderQRActivity activity;

	PollOrderRunnable(ProductOrderQRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A reply that arrives after the screen closed must not keep polling.
		if (activity.isFinishing()) return;
		// 请求订单状态，异步获取
		new PollOrderStateRequest(activity, new OrderStatusCallback(this))
				.requestPollOrderState(activity.orderId);

		// Removes any pending copy of this runnable. The next poll is queued only by the request
		// callback.
		activity.handler.removeCallbacks(activity.pollRunnable);// 移除runnable
	}
}
