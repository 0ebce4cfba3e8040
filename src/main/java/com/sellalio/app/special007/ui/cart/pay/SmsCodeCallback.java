/*
 * Handles the reply to Pay007Activity's SMS code request. On success it hides the send button,
 * shows 60秒 and starts a new CountdownThread; on failure it hides the progress indicator and
 * reports the error.
 */
package com.sellalio.app.special007.ui.cart.pay;

import android.view.View;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

class SmsCodeCallback implements ResultCallback<NormalResp> {
	
	final Pay007Activity activity;

	SmsCodeCallback(Pay007Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		activity.hideLoading();
		activity.handleErrorCode(errorCode, errorMessage);
	}

	@Override
	public void onSuccess(NormalResp t) {
		activity.hideLoading();
		// restart the countdown so a repeated request counts down again
		activity.countdownSeconds = 60;
		activity.countdownFinished = false;
		// The button and the countdown text swap places here and swap back in updateCountdown when
		// the count reaches zero.
		activity.getCodeButton.setVisibility(View.INVISIBLE);
		activity.countdownText.setVisibility(View.VISIBLE);
		activity.countdownText.setText(activity.countdownSeconds + "秒");

		new CountdownThread(activity).start();
	}
}
