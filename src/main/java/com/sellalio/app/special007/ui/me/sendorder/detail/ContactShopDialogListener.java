/*
 * Asks the user to confirm before contacting the order's shipper. Each click builds and shows a
 * new alert dialog. Only the positive button acts: it gets a ContactShopConfirmListener holding
 * this listener and the stored order response. The negative button has no listener and only closes
 * the dialog.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.app.AlertDialog;
import android.view.View;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

class ContactShopDialogListener implements View.OnClickListener {

    /**
     * Package-visible, so it can be reached through this object by the confirm listener that
     * receives it.
     */
    final MySendOrderDetail2Activity activity;
    
    private final ProductOrderDeatilResp resp;
    
    ContactShopDialogListener(MySendOrderDetail2Activity activity, ProductOrderDeatilResp resp) {
        this.activity = activity;
        this.resp = resp;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setIcon(R.drawable.ic_dialog_alert_holo_light)
            .setTitle(R.string.dialog_title)
            .setMessage("是否现在联系发货人")
            .setPositiveButton(R.string.confirm, new ContactShopConfirmListener(this, resp))
            .setNegativeButton(R.string.cancel, null)
            .create();
        dialog.show();
    }
}
