/*
 * Click handler for a row's receiver contact line: it shows a yes/no dialog on the list activity,
 * whose yes button calls the receiver through ReceiverCallListener with the order captured at bind
 * time, while no just closes it.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order;

import android.app.AlertDialog;
import android.view.View;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.XiaoqiSendOrderListResp.XiaoqiSendOrderListItem;

class ReceiverConfirmDialogListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final XiaoqiSendOrderListItem item;

    ReceiverConfirmDialogListener(OrderListAdapter adapter, XiaoqiSendOrderListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.activity).setIcon(R.drawable.dialog_warning).setTitle(R.string.app_name).setMessage("是否联系收货人?")
                .setPositiveButton("是", new ReceiverCallListener(this, item))
                .setNegativeButton("否", null)
                .create().show();
    }
}
