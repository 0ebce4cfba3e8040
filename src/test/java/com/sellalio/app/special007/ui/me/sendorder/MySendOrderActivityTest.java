/*
 * Signs in a courier, creates a customer, and places a help-send order and a paid shop order, both
 * grabbed by the courier; the shop order can optionally be picked up first. MySendOrderActivity is
 * then opened. The first test reads both rows on the All tab and takes the help order through
 * pickup, then through hand-over using ScanActivity and the typed receipt code, checking the
 * server state and the row label after each step. The second test checks which tab holds which
 * order, the navigation prompt, and the detail intent. The third test checks that the shop order's
 * button opens the pickup QR screen.
 */
package com.sellalio.app.special007.ui.me.sendorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.qr.ProductOrderQRActivity;
import com.sellalio.app.special007.ui.me.qr.ScanActivity;
import com.sellalio.app.special007.ui.me.sendorder.detail.MySendOrderDetailActivity;
import com.sellalio.app.special007.ui.me.sendorder.detail.MySendOrderDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Account;
import server.CourierEndpoints;
import server.Order;

/** 我的送货单: the courier's grabbed orders by tab, pickup and hand-over from the rows. */
@RunWith(RobolectricTestRunner.class)
public class MySendOrderActivityTest {

    /**
     * Set by openWithTwoGrabbedOrders; the tests read their ids, codes and states from the server
     * side.
     */
    private Order helpOrder, shopOrder;

    private MySendOrderActivity openWithTwoGrabbedOrders(boolean shopPickedUp) {
        Account courier = AppTests.signIn(3);
        Account customer = AppTests.server().addAccount(AppTests.newPhone(), "123456", "顾客", 1);
        // Both orders belong to the customer, not the courier, who only grabs them.
        helpOrder = CourierEndpoints.placeHelpOrder(AppTests.server(), customer, Order.HELP_SEND, 30.6, 104.0, true);
        shopOrder = AppTests.server().placePaidOrder(customer, "r102", 3);
        CourierEndpoints.grab(AppTests.server(), courier, helpOrder);
        CourierEndpoints.grab(AppTests.server(), courier, shopOrder);
        if (shopPickedUp) {
            // Done before the screen opens, so the list loads the shop order already picked up.
            AppTests.server().shopPickup(shopOrder.orderID, shopOrder.getGoodsCode);
        }
        Intent intent = new Intent(AppTests.app(), MySendOrderActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(MySendOrderActivity.class, intent).setup().get();
    }

    /**
     * Finds the tab fragment by its "position" argument and waits until its list holds the given
     * number of orders. If none matches, page stays null and the wait fails with a
     * NullPointerException.
     */
    private static MySendOrderFragment page(MySendOrderActivity activity, final int position, int rows) throws Exception {
        MySendOrderFragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MySendOrderFragment && f.getArguments().getInt("position") == position) {
                found = (MySendOrderFragment) f;
            }
        }
        final MySendOrderFragment page = found;
        AppTests.waitUntil(() -> page.getOrderList().size() == rows);
        return page;
    }

    private static View row(MySendOrderFragment page, int position) {
        // Each call builds a new row view, so reading a row again after a state change shows the
        // current data.
        return page.adapter.getView(position, null, null);
    }

    @Test
    public void pickUpAHelpOrderAndHandItOverFromTheList() throws Exception {
        MySendOrderActivity activity = openWithTwoGrabbedOrders(false);
        // Tab 0 lists both orders: the shop order at row 0 and the help order at row 1.
        final MySendOrderFragment all = page(activity, 0, 2);
        String shown = AppTests.texts(row(all, 1));
        assertTrue(shown, shown.contains("小七帮我送订单") && shown.contains("文件袋") && shown.contains("待取货")
                && shown.contains("￥:13.00") && shown.contains("发货地址1号") && shown.contains("收货地址2号"));
        shown = AppTests.texts(row(all, 0));
        assertTrue(shown, shown.contains("好邻居超市") && shown.contains("薯片") && shown.contains("X3")
                && shown.contains("共 3 件商品"));

        // For a help order waiting for pickup, the positive button asks for confirmation first.
        row(all, 1).findViewById(R.id.positive).performClick();
        assertEquals("是否确认取货?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        MySendOrderDetailActivityTest.confirm();
        // Pickup moves the server state to 8, and the row's button then reads 确认收货.
        AppTests.waitUntil(() -> helpOrder.state == 8);
        AppTests.waitUntil(() -> AppTests.texts(row(all, 1)).contains("确认收货"));

        // In state 8 the same button opens ScanActivity to take the receipt code.
        row(all, 1).findViewById(R.id.positive).performClick();
        Intent scanIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        MySendOrderDetailActivityTest.typeCode(scan, helpOrder.takeOverCode);
        // The scan result is delivered by hand, since Robolectric does not pass results between
        // activities.
        shadowOf(activity).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // Hand-over moves the state to 9, shown as 待评价.
        AppTests.waitUntil(() -> helpOrder.state == 9);
        AppTests.waitUntil(() -> AppTests.texts(row(all, 1)).contains("待评价"));
    }

    @Test
    public void tabsTheShopPickupCodeNavigationAndTheDetail() throws Exception {
        MySendOrderActivity activity = openWithTwoGrabbedOrders(true);
        activity.findViewById(R.id.tab2).performClick();
        // Lets the tab switch run before the selection is checked.
        AppTests.advance(100);
        assertTrue(activity.findViewById(R.id.tab2).isSelected());
        // Tab 2 holds the picked-up shop order and tab 1 holds the help order that is still
        // waiting.
        MySendOrderFragment delivering = page(activity, 2, 1);
        assertEquals(shopOrder.orderID, delivering.getOrderList().get(0).getRorderID());
        activity.findViewById(R.id.tab1).performClick();
        AppTests.advance(100);
        MySendOrderFragment toPickUp = page(activity, 1, 1);
        assertEquals(helpOrder.orderID, toPickUp.getOrderList().get(0).getRorderID());

        // Tapping the pickup name asks whether to start navigation; accepting starts, from the
        // application context, a view of the map site's address.
        row(delivering, 0).findViewById(R.id.pickup_name).performClick();
        assertEquals("是否开启导航", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        MySendOrderDetailActivityTest.confirm();
        assertEquals("http://wap.amap.com/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        AdapterView<?> list = (AdapterView<?>) delivering.getView().findViewById(R.id.listview);
        // Row 0's view is clicked at position 1, and the started intent shows that it selects the
        // shop order.
        list.performItemClick(row(delivering, 0), 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MySendOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shopOrder.orderID, detail.getStringExtra("orderId"));
        // The shop order is opened with order type 3.
        assertEquals(3, detail.getIntExtra("orderType", 0));
    }

    @Test
    public void aShopOrderIsPickedUpByShowingItsCode() throws Exception {
        MySendOrderActivity activity = openWithTwoGrabbedOrders(false);
        MySendOrderFragment all = page(activity, 0, 2);
        // For a shop order not yet picked up, the positive button opens the QR screen with the
        // pickup code passed as "takeOverCode" and the order in state 7.
        row(all, 0).findViewById(R.id.positive).performClick();
        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductOrderQRActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(shopOrder.orderID, qr.getStringExtra("orderId"));
        assertEquals(shopOrder.getGoodsCode, qr.getStringExtra("takeOverCode"));
        assertEquals(7, qr.getIntExtra("orderState", -1));
    }
}
