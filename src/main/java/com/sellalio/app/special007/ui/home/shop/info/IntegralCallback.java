/*
 * Receives the user's info for the pay confirmation screen: it shows the points with the 分 suffix
 * and stores them as a float for the balance check.
 */
package com.sellalio.app.special007.ui.home.shop.info;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.MyInfoResponse;

class IntegralCallback implements ResultCallback<MyInfoResponse> {
    
    final ShopPayConfirmActivity activity;
    
    IntegralCallback(ShopPayConfirmActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        activity.handleErrorCode(code, msg);
    }

    @Override
    public void onSuccess(MyInfoResponse response) {
        activity.hideLoading();
        activity.integralView.setText(response.getIntegral() + "分");
        // If the value is not a number, the exception is swallowed and integral keeps its previous
        // value, 0 at first, so onClick refuses any order above 0.
        try {
            activity.integral = Float.parseFloat(response.getIntegral());
        } catch (Exception e) {
            
        }
    }
}
