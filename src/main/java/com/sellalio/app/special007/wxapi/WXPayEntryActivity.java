package com.sellalio.app.special007.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat pay callback. By the WeChat SDK's convention WeChat starts "<package>.wxapi.WXPayEntryActivity"
 * with the pay result; a success (errCode 0) is passed on as the local "<package>.wxpaysuccess"
 * broadcast that the pay screens wait for. The screen closes in every case.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same app id as the pay screens register.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == 0) {
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(getPackageName() + ".wxpaysuccess"));
		}
		finish();
	}
}
