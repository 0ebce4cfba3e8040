/*
 * Receives taps on order list rows and looks up the tapped order through the adapter view,
 * returning at once when that lookup gives null for the position.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order;

import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.http.resp.XiaoqiSendOrderListResp.XiaoqiSendOrderListItem;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final XiaoqiSendOrderListActivity activity;

    OrderItemClickListener(XiaoqiSendOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        XiaoqiSendOrderListItem item = (XiaoqiSendOrderListItem) parent.getItemAtPosition(position);
        if (item == null) {
            return;
        }
    }
}
