/*
 * Runs a courier's help-send order through its detail screen against the test server, whose Order
 * objects the test reads directly. The order is placed and grabbed through CourierEndpoints, and
 * the activity is built with orderId and orderType 2. The test then waits for the content to load
 * before checking the shown text. It reuses MySendOrderDetailActivityTest's confirm and typeCode
 * helpers to accept dialogs and to type into the scan screen. The steps must run in this order,
 * because pickup moves the order to state 8 and only then does hand-over with the receipt code
 * move it to state 9.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.qr.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Account;
import server.CourierEndpoints;
import server.Order;

/** A courier's help-send delivery: pickup confirmed in a dialog, hand-over with the customer's code. */
@RunWith(RobolectricTestRunner.class)
public class MySendOrderDetail2ActivityTest {

    @Test
    public void pickupThenHandOverAndTheContactsAndRoutes() throws Exception {
        // Signs in the courier with account type 3; the customer below is created with type 1 and
        // a fresh phone.
        Account courier = AppTests.signIn(3);
        Account customer = AppTests.server().addAccount(AppTests.newPhone(), "123456", "顾客", 1);
        // The sender name, address and goods asserted below are not passed here, so they come from
        // what placeHelpOrder or the server fills in.
        final Order order = CourierEndpoints.placeHelpOrder(AppTests.server(), customer, Order.HELP_SEND, 30.6, 104.0, true);
        // Grabbing ties the order to the signed-in courier, so the screen opens at the pickup
        // stage.
        CourierEndpoints.grab(AppTests.server(), courier, order);
        // Uses the same extras as the shop-order screen, but with orderType 2 where that screen
        // gets 3.
        Intent intent = new Intent(AppTests.app(), MySendOrderDetail2Activity.class).putExtra("orderId", order.orderID)
                .putExtra("orderType", 2);
        final MySendOrderDetail2Activity detail = Robolectric.buildActivity(MySendOrderDetail2Activity.class, intent)
                .setup().get();
        final TextView action = (TextView) detail.findViewById(R.id.product_order_detail_update);
        // The order loads asynchronously; the content layout turning visible is the sign that the
        // data has arrived.
        AppTests.waitUntil(() -> detail.findViewById(R.id.product_order_detail_content_lay).getVisibility() == View.VISIBLE);
        String shown = AppTests.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("发货人: 张发货") && shown.contains("发货地址1号") && shown.contains("文件袋")
                && shown.contains("1公斤") && shown.contains("自行车") && shown.contains("60分钟") && shown.contains("轻拿轻放"));

        // Calling the sender goes through a confirm dialog, and the number it dials is fixed on
        // the server side rather than taken from this test.
        detail.findViewById(R.id.product_order_detail_call_shop).performClick();
        MySendOrderDetailActivityTest.confirm();
        assertEquals("tel://13912345678", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.product_order_detail_call_consignee).performClick();
        MySendOrderDetailActivityTest.confirm();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel://" + customer.phoneNumber, call.getDataString());
        // Navigation asks first; with no AMap package installed, it opens the web page, which is
        // started from the application context rather than from the activity.
        detail.findViewById(R.id.product_order_detail_consignee_navi).performClick();
        assertEquals("是否开启导航", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        MySendOrderDetailActivityTest.confirm();
        assertEquals("http://wap.amap.com/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // The same button serves both stages; here pickup is confirmed in a dialog, not through a
        // QR screen as in the shop-order flow.
        assertEquals("取货", action.getText().toString());
        action.performClick();
        assertEquals("是否确认取货?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        MySendOrderDetailActivityTest.confirm();
        AppTests.waitUntil(() -> "确认收货".equals(action.getText().toString()));
        assertEquals(8, order.state);
        // The result is already RESULT_OK after pickup, before any hand-over.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        action.performClick();
        Intent scanIntent = shadowOf(detail).getNextStartedActivity();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        // The code is padded with spaces, so the hand-over still reaching state 9 shows that the
        // spaces are dropped somewhere between the scan and the server.
        MySendOrderDetailActivityTest.typeCode(scan, " " + order.takeOverCode + " ");
        // Robolectric does not deliver results by itself, so the scan screen's code and intent are
        // fed back to the detail screen by hand.
        shadowOf(detail).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        AppTests.waitUntil(() -> order.state == 9);
        // Once the order is complete, the whole bottom action bar is hidden.
        AppTests.waitUntil(() -> detail.findViewById(R.id.product_order_detail_bottom).getVisibility() == View.GONE);
    }
}
