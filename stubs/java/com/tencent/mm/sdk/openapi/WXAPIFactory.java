// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (the WeChat billing
// service). WeChat answers UNPAID: sendReq(PayReq) is accepted (true) and nothing comes back.
// Only a TEST may make WeChat answer, with WXAPIFactory.deliverPayResp(Context, int errCode).
// Nothing in the app calls it.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
	static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
	static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
	static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

	private static PayReq pendingPayReq;
	private static BaseReq lastSentReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApiStandIn(appId);
	}

	static synchronized void sent(BaseReq req) {
		lastSentReq = req;
		if (req instanceof PayReq) {
			pendingPayReq = (PayReq) req;
		}
	}

	/** TEST ONLY: the last request sent to WeChat, null before any. */
	public static synchronized BaseReq getLastSentReq() {
		return lastSentReq;
	}

	/**
	 * TEST ONLY: WeChat answers the pending PayReq with errCode (0 = paid, -2 = cancelled) the way
	 * WeChat does: it starts "<app package>.wxapi.WXPayEntryActivity" with the answer, which the
	 * activity hands to its IWXAPIEventHandler through IWXAPI.handleIntent. Returns that intent
	 * (under Robolectric, build the activity from it), or null when no PayReq is pending.
	 */
	public static synchronized Intent deliverPayResp(Context context, int errCode) {
		if (pendingPayReq == null) {
			return null;
		}
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
		intent.putExtra(EXTRA_COMMAND_TYPE, pendingPayReq.getType());
		intent.putExtra(EXTRA_ERR_CODE, errCode);
		intent.putExtra(EXTRA_ERR_STR, errCode == 0 ? null : "支付未完成");
		intent.putExtra(EXTRA_TRANSACTION, pendingPayReq.transaction);
		intent.putExtra(EXTRA_PREPAY_ID, pendingPayReq.prepayId);
		pendingPayReq = null;
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return intent;
	}
}
