/*
 * Plays the same role as SendOrderCallback. Failure hides the loading indicator and reports the
 * error through the activity. Success only sets RESULT_OK and reloads the order detail.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.app.Activity;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

class SendOrderQuietCallback implements ResultCallback<NormalResp> {

	final MySendOrderDetailActivity activity;

	SendOrderQuietCallback(MySendOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		activity.hideLoading();
		activity.handleErrorCode(errCode, errMsg);
	}

	@Override
	public void onSuccess(NormalResp resp) {
		activity.setResult(Activity.RESULT_OK);

		activity.loadOrderDetail();
	}

}
