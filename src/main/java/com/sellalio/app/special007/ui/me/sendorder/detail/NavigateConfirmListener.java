/*
 * Positive-button handler of the consignee navigation dialog. When confirmed, it reads the order
 * response from the tag of the view that opened the dialog. It parses the receive latitude and
 * longitude and passes them with the address to the activity's navigateTo.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.content.DialogInterface;
import android.view.View;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

class NavigateConfirmListener implements DialogInterface.OnClickListener {

    final NavigateDialogListener dialogListener;
    
    private final View view;
    
    NavigateConfirmListener(NavigateDialogListener dialogListener, View view) {
        this.dialogListener = dialogListener;
        this.view = view;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Any failure ends in the catch and starts no navigation. That covers a null tag, a
            // tag that is not an order response, and coordinates that are null or not numeric. For
            // example, "abc" throws NumberFormatException.
            ProductOrderDeatilResp resp = (ProductOrderDeatilResp) view.getTag();
            dialogListener.activity.navigateTo(Double.parseDouble(resp.getReceiveLat()), 
                Double.parseDouble(resp.getReceiveLng()), resp.getAddress());
        } catch (Exception e) {
            // missing or malformed coordinates: no navigation
        }
    }
}
