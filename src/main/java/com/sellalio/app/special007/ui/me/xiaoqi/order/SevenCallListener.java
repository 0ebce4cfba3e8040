/*
 * Dialog yes-button handler that starts a phone call to the order's getSevenPhone number through
 * the list activity.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sellalio.app.special007.http.resp.XiaoqiSendOrderListResp.XiaoqiSendOrderListItem;

class SevenCallListener implements DialogInterface.OnClickListener {
    final SevenConfirmDialogListener owner;
    private final XiaoqiSendOrderListItem item;

    SevenCallListener(SevenConfirmDialogListener owner, XiaoqiSendOrderListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_CALL dials at once, which Android allows only when the app holds the CALL_PHONE
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel://" + item.getSevenPhone()));
        owner.adapter.activity.startActivity(intent);
    }
}
