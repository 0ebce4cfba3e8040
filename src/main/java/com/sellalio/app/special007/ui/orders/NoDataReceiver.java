/*
 * Receives the local broadcast that the first-tab OrderListFragment sends and switches the host
 * activity between its empty placeholder and its content view, using the boolean hasData extra.
 */
package com.sellalio.app.special007.ui.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class NoDataReceiver extends BroadcastReceiver {
    final OrderListActivity activity;

    NoDataReceiver(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing hasData extra counts as false, so the empty view is shown.
        if (intent.getBooleanExtra("hasData", false)) {
            activity.emptyView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.contentView.setVisibility(View.GONE);
        }
    }
}
