/*
 * Works the same way as OrderUpdateCallback, except that success does not call hideLoading.
 * Success sets RESULT_OK for the launching screen and reloads the detail. Failure hides the
 * loading indicator and reports through handleErrorCode.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.app.Activity;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

class OrderUpdateSilentCallback implements ResultCallback<NormalResp> {

    final MySendOrderDetail2Activity activity;
    
    OrderUpdateSilentCallback(MySendOrderDetail2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(int status, String error) {
        activity.hideLoading();
        activity.handleErrorCode(status, error);
    }

    /**
     * The loading indicator is left as it is, and any hiding is left to the code that handles the
     * reload.
     */
    @Override
    public void onSuccess(NormalResp resp) {
        activity.setResult(Activity.RESULT_OK);
        activity.loadDetail();
    }
}
