/*
 * Button of the payment-success dialog: it returns RESULT_OK and closes ShopPayActivity, which
 * lets ShopPayConfirmActivity, waiting on request 1102, close with RESULT_OK as well.
 */
package com.sellalio.app.special007.ui.home.shop.info;

import android.app.Activity;
import android.content.DialogInterface;

class PaySuccessDialogListener implements DialogInterface.OnClickListener {
    
    final ShopPayActivity activity;
    
    PaySuccessDialogListener(ShopPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
