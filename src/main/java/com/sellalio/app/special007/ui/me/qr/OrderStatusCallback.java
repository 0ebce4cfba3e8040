/*
 * Handles the reply to one order-state poll. If the server's state differs from the state the QR
 * screen was opened with, it sends message 0, which makes FinishHandler close the screen with
 * RESULT_OK. If the state is equal, or the request fails, it reposts pollRunnable after 2 seconds.
 * For example, opened with state 1: a reply of 1 retries and a reply of 2 ends the screen.
 */
package com.sellalio.app.special007.ui.me.qr;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

class OrderStatusCallback implements ResultCallback<NormalResp> {
	final PollOrderRunnable runnable;

	OrderStatusCallback(PollOrderRunnable runnable) {
		this.runnable = runnable;
	}

	/**
	 * Failures are retried with any error code and no retry limit; only the runnable's isFinishing
	 * check stops the loop.
	 */
	@Override
	public void onFailure(int code, String msg) {
		// 失败情况，延时后重新查询
		runnable.activity.handler.postDelayed(runnable.activity.pollRunnable,
				2000L);
	}

	@Override
	public void onSuccess(NormalResp resp) {
		// 判断订单状态，select order state
		if (resp.getOrderState() != runnable.activity.orderState) {
			// 结束
			runnable.activity.handler.sendEmptyMessage(0);
		} else {
			// 延时后重新查询
			runnable.activity.handler.postDelayed(
					runnable.activity.pollRunnable,
					2000L);
		}
	}
}
