/*
 * Result of the SMS code request on the pay screen: failure hides loading and reports the error,
 * while success resets and starts the countdown.
 */
package com.sellalio.app.special007.ui.home.shop.info;

import android.view.View;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

class SmsCodeCallback implements ResultCallback<NormalResp> {
    
    final ShopPayActivity activity;
    
    SmsCodeCallback(ShopPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        activity.handleErrorCode(code, msg);
    }

    @Override
    public void onSuccess(NormalResp resp) {
        activity.hideLoading();
        // restart the countdown for every newly requested code
        activity.countdownSeconds = 60;
        activity.countdownFinished = false;
        // The send button is hidden while the countdown shows; tickCountdown swaps them back at
        // zero.
        activity.sendCodeButton.setVisibility(View.INVISIBLE);
        activity.countdownView.setVisibility(View.VISIBLE);
        activity.countdownView.setText(activity.countdownSeconds + "秒");
        
        // Started only after the flag is cleared, because the thread's loop exits at once while
        // countdownFinished is true.
        new CountdownThread(activity).start();
    }
}
