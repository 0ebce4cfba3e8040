/*
 * Result handler for an order request made from the detail screen. Both outcomes hide the loading
 * indicator. Failure passes the code and message to the activity's error handling. Success sets
 * RESULT_OK so the caller sees a change, then reloads the order detail.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.app.Activity;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

class SendOrderCallback implements ResultCallback<NormalResp> {

	final MySendOrderDetailActivity activity;

	SendOrderCallback(MySendOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		activity.hideLoading();
		activity.handleErrorCode(errCode, errMsg);
	}

	@Override
	public void onSuccess(NormalResp resp) {
		activity.hideLoading();
		activity.setResult(Activity.RESULT_OK);

		activity.loadOrderDetail();
	}

}
