/*
 * Positive-button handler of the pickup navigation dialog. When confirmed, it reads the order
 * response from the tag of the view that opened the dialog. It parses the pickup latitude and
 * longitude and passes them with the pickup address to the activity's navigateTo.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.content.DialogInterface;
import android.view.View;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

class PickUpNavigateConfirmListener implements DialogInterface.OnClickListener {

    final PickUpNavigateDialogListener parentListener;
    
    private final View view;
    
    PickUpNavigateConfirmListener(PickUpNavigateDialogListener parentListener, View view) {
        this.parentListener = parentListener;
        this.view = view;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Any failure ends in the catch and starts no navigation. That covers a null tag, a
            // tag that is not an order response, and pickup coordinates that are null or not
            // numeric.
            ProductOrderDeatilResp resp = (ProductOrderDeatilResp) view.getTag();
            parentListener.activity.navigateTo(Double.parseDouble(resp.getPickUpLat()), 
                Double.parseDouble(resp.getPickUpLng()), resp.getPickUpAddress());
        } catch (Exception e) {
            // missing or malformed coordinates: no navigation
        }
    }
}
