/*
 * Applies cart refresh results on the thread that owns the handler: message 11, sent by
 * CartRefreshTask after it recomputes the cart, updates the badge text from cartTotal and redraws
 * the product rows.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.os.Handler;
import android.os.Message;

class CartHandler extends Handler{
    ProductListActivity activity;

    public CartHandler(ProductListActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 11:
                activity.cartCountView.setText(""+activity.cartTotal);
                activity.productAdapter.notifyDataSetChanged();
                break;
        }
    }
}
