/*
 * Receives the server's pay-order reply for ProductPayTypeActivity and starts the matching app
 * payment. payType 1 opens WeChat Pay with the reply's WeChat info; any other value opens Alipay
 * with its Alipay info. Both outcomes first hide the loading indicator that requestPayOrder
 * showed.
 */
package com.sellalio.app.special007.ui.cart.pay;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.PayOrderResp;

class PayOrderCallback implements ResultCallback<PayOrderResp> {
	final ProductPayTypeActivity activity;
	private final int payType;
	
	PayOrderCallback(ProductPayTypeActivity activity, int payType) {
		this.activity = activity;
		this.payType = payType;
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		activity.hideLoading();
		activity.handleErrorCode(errorCode, errorMessage);
	}

	@Override
	public void onSuccess(PayOrderResp t) {
		activity.hideLoading();

		if (payType == 1) {
			activity.startWxPay(t.getWxpayInfo());
		} else {
			activity.startAlipay(t.getAlipayInfo());
		}
	}
}
