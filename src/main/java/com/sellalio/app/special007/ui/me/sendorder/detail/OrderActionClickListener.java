/*
 * Handles the order action button by reading robOrderState and orderType from the activity at
 * click time. State 7 with an order type other than 3 asks for confirmation, and the positive
 * button gets TakeGoodsConfirmListener. State 7 with order type 3 opens the pickup QR screen.
 * State 8 opens the scanner. Any other state does nothing.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;
import com.sellalio.app.special007.ui.me.qr.ProductOrderQRActivity;
import com.sellalio.app.special007.ui.me.qr.ScanActivity;

class OrderActionClickListener implements View.OnClickListener {

    /**
     * Package-visible, so TakeGoodsConfirmListener can reach the activity through this listener.
     */
    final MySendOrderDetail2Activity activity;
    
    OrderActionClickListener(MySendOrderDetail2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        //如果当前的状态为取货，那么显示出取货的确认框
        if(activity.robOrderState == 7) {
            // 订单类型为3时显示取货二维码,否则弹出取货确认框
            if (activity.orderType != 3) {
                ProductOrderDeatilResp resp = (ProductOrderDeatilResp) v.getTag();
                try {
                    // 改变订单状态前需要确认一下
                    AlertDialog builder = new AlertDialog.Builder(activity)
                            .setIcon(R.drawable.ic_dialog_alert_holo_light)
                            .setTitle(R.string.dialog_title)
                            .setMessage("是否确认取货?")
                            .setPositiveButton("是", new TakeGoodsConfirmListener(this))
                            .setNegativeButton("否", null)
                            .create();
                    builder.show();
                } catch (Exception e) {
                    // dialog could not be shown: nothing to do
                }
            } else {
                 // CLEAR_TOP reuses an existing QR screen instance if it is in the back stack.
                 // Every extra is read from the activity's fields at the moment of the click.
                 final Intent i = new Intent(activity, ProductOrderQRActivity.class);
                 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 i.putExtra("orderId", activity.orderId);
                 i.putExtra("takeOverCode", activity.takeOverCode);
                 i.putExtra("type", 0);
                 i.putExtra("orderState", activity.robOrderState);
                 // Request code 9123 returns the result to the activity's onActivityResult.
                 activity.startActivityForResult(i, 9123);
            }
            
        } else if(activity.robOrderState == 8) {
            // The scan result comes back to the activity's onActivityResult under request code 1.
            final Intent i = new Intent(activity, ScanActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(i, 1);
        }

    }
    
    
}
