/*
 * Receives the result of an order state update on behalf of MySendOrderDetail2Activity. On failure
 * it hides the loading indicator and reports through handleErrorCode. On success it hides the
 * indicator, sets RESULT_OK so the launching screen sees a change, and reloads the detail.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.app.Activity;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

class OrderUpdateCallback implements ResultCallback<NormalResp> {

    final MySendOrderDetail2Activity activity;
    
    OrderUpdateCallback(MySendOrderDetail2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(int status, String error) {
        activity.hideLoading();
        activity.handleErrorCode(status, error);
    }

    @Override
    public void onSuccess(NormalResp resp) {
        activity.hideLoading();
        activity.setResult(Activity.RESULT_OK);
        // The reload is what brings the new state into the activity's fields and buttons.
        activity.loadDetail();
    }
}
