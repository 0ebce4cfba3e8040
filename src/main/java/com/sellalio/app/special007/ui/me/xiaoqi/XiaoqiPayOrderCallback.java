/*
 * Receives the pay-order reply for XiaoqiHelpBuyPayTypeActivity; both outcomes first hide the
 * loading indicator, failures go to handleErrorCode, and success starts WeChat Pay when payType is
 * 1 and Alipay for any other value.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.PayOrderResp;

class XiaoqiPayOrderCallback implements ResultCallback<PayOrderResp> {
	final XiaoqiHelpBuyPayTypeActivity activity;
	private final int payType;

	XiaoqiPayOrderCallback(XiaoqiHelpBuyPayTypeActivity activity, int payType) {
		this.activity = activity;
		this.payType = payType;
	}
	
	@Override
	public void onFailure(int statusCode, String err) {
		activity.hideLoading();
		
		activity.handleErrorCode(statusCode, err);
	}

	@Override
	public void onSuccess(PayOrderResp result) {
		activity.hideLoading();

		if (payType == 1) {
			activity.startWxPay(result.getWxpayInfo());
		} else {
			activity.startAliPay(result.getAlipayInfo());
		}
	}
}
