/*
 * Confirm button of the shop's amount dialog: it reads the entered amount and, if it parses as a
 * float, opens ShopPayConfirmActivity with the shop id, shop name and amount.
 */
package com.sellalio.app.special007.ui.home.shop.info;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

class PayAmountDialogListener implements DialogInterface.OnClickListener {

    private final EditText amountEdit;
    final ShopInfoActivity activity;
    
    PayAmountDialogListener(ShopInfoActivity activity, EditText amountEdit) {
        this.activity = activity;
        this.amountEdit = amountEdit;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.hideKeyboard();
        try {
            // Text of only spaces passes this check, but the trimmed empty string then fails to
            // parse and no screen opens.
            if (!TextUtils.isEmpty(amountEdit.getText())) {
                Bundle b = new Bundle();
                b.putString("shopId", activity.shopId);
                b.putString("shopName", activity.shopName);
                // E.g. " 12.5 " is trimmed and stored as 12.5f; text that is not a number throws,
                // is caught below, and nothing opens.
                float f = Float.parseFloat(amountEdit.getText().toString().trim());
                b.putFloat("orderPrice", f);
                activity.openActivity(ShopPayConfirmActivity.class, b);
            }
        } catch (Exception e) {
            
        }
    }
    
}
