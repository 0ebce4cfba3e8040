/*
 * Receives the result of an order state update started by
 * ProductOrderDetailActivity.changeOrderState. It keeps the requested state so that success can
 * either close the screen or reload the detail.
 */
package com.sellalio.app.special007.ui.orders.detail;

import android.app.Activity;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

class OrderStateCallback implements ResultCallback<NormalResp>{
	final ProductOrderDetailActivity activity;

	private final int requestState;
	OrderStateCallback(ProductOrderDetailActivity activity, int requestState) {
		this.activity = activity;
		this.requestState = requestState;
	}
	
	@Override
	public void onFailure(int statusCode, String error_msg) {
		activity.hideLoading();
		activity.handleErrorCode(statusCode, error_msg);
	}

	@Override
	public void onSuccess(NormalResp content) {
		// 重新刷新订单
		// 设置为ok
		activity.setResult(Activity.RESULT_OK);
		// The result is set to OK before either branch so the opener sees the change. State 12
		// closes the screen; any other state reloads, and the reload's own success handler hides
		// the loading indicator that this method leaves showing.
		if(requestState == 12) {
			activity.finish();
		} else {
			activity.loadOrderDetail();
		}
	}
	
}
