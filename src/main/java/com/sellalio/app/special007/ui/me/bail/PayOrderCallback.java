/*
 * Receives the server's payment parameters for BailPayTypeActivity and starts the SDK that matches
 * the pay type fixed at construction.
 */
package com.sellalio.app.special007.ui.me.bail;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.PayOrderResp;

class PayOrderCallback implements ResultCallback<PayOrderResp>
{

	final BailPayTypeActivity activity;
	private final int requestType;

	PayOrderCallback(BailPayTypeActivity activity, int requestType)
	{
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public void onFailure(int errorCode, String errorMsg)
	{
		activity.hideLoading();
		activity.handleErrorCode(errorCode, errorMsg);
	}

	@Override
	public void onSuccess(PayOrderResp result)
	{
		activity.hideLoading();
		// Type 1 goes to WeChat; any other value, in practice 2 from submitPayment, goes to
		// Alipay.
		if (requestType == 1)
		{
			activity.payWithWeChat(result.getWxpayInfo());
		}
		else
		{
			activity.payWithAlipay(result.getAlipayInfo());
		}
	}
}
