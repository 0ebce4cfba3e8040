// Part of the WeChat SDK stand-in (com.tencent.mm.sdk.openapi): the IWXAPI that
// WXAPIFactory.createWXAPI returns. It records what is sent; WeChat's answers only come through
// WXAPIFactory.deliverPayResp (tests).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Records each non-null request with WXAPIFactory and returns true; unlike the WeChat SDK, sendReq
 * never opens the WeChat app.
 */
class WXApiStandIn implements IWXAPI {

	private String appId;

	WXApiStandIn(String appId) {
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (req == null) {
			return false;
		}
		WXAPIFactory.sent(req);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || handler == null
				|| intent.getIntExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
			return false;
		}
		PayResp resp = new PayResp();
		resp.errCode = intent.getIntExtra(WXAPIFactory.EXTRA_ERR_CODE, -1);
		resp.errStr = intent.getStringExtra(WXAPIFactory.EXTRA_ERR_STR);
		resp.transaction = intent.getStringExtra(WXAPIFactory.EXTRA_TRANSACTION);
		resp.prepayId = intent.getStringExtra(WXAPIFactory.EXTRA_PREPAY_ID);
		handler.onResp(resp);
		return true;
	}
}
