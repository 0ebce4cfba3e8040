package com.sellalio.app.special007.ui.home.shop.info;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Calls the shop number shown on the shop info screen. ACTION_CALL dials at once without opening
 * the dialer, which needs the CALL_PHONE permission.
 */
class CallShopDialogListener implements DialogInterface.OnClickListener {

    final ShopInfoActivity activity;

    CallShopDialogListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel://" + activity.phoneView.getText()));
        activity.startActivity(intent);
    }
}
