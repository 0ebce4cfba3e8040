/*
 * Tests the list of the user's own help orders: paging through a footer, delete, pay, confirm
 * receipt, calls and pull-to-refresh. open places 22 orders on the server through
 * CourierEndpoints, the first of them grabbed and picked up by a courier, and waits for page one's
 * 20 rows. Rows are built straight from the adapter; confirmation dialogs are accepted with yes.
 * The list is newest first, so the courier's order is row 21 once page two loads. Paying or
 * confirming receipt refetches from page one, while deleting removes the row in place.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.xiaoqi.XiaoqiHelpBuyPayTypeActivity;
import com.sellalio.app.special007.view.PListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Account;
import server.CourierEndpoints;
import server.Order;

/** 小七帮我送订单: the user's own help orders, by pages, with delete, pay, receipt and calls. */
@RunWith(RobolectricTestRunner.class)
public class XiaoqiSendOrderListActivityTest {

    /**
     * Set by open and read by the tests' assertions.
     */
    private Account user, courier;
    private Order delivering;

    /** 22 help orders: the oldest picked up by a courier, the others unpaid. */
    private XiaoqiSendOrderListActivity open() throws Exception {
        user = AppTests.signIn(1);
        courier = AppTests.server().addAccount(AppTests.newPhone(), "123456", "小七李", 3);
        // Only this order is placed with the final flag true; the courier then grabs it and picks
        // it up.
        delivering = CourierEndpoints.placeHelpOrder(AppTests.server(), user, Order.HELP_BUY, 30.6, 104.0, true);
        CourierEndpoints.grab(AppTests.server(), courier, delivering);
        CourierEndpoints.pickUp(AppTests.server(), delivering);
        for (int i = 0; i < 21; i++) {
            CourierEndpoints.placeHelpOrder(AppTests.server(), user, Order.HELP_SEND, 30.6, 104.0, false);
        }
        final XiaoqiSendOrderListActivity list = Robolectric.buildActivity(XiaoqiSendOrderListActivity.class).setup().get();
        // One page holds 20 rows, so two of the 22 orders wait for page two.
        AppTests.waitUntil(() -> list.getOrderItems().size() == 20);
        return list;
    }

    static View row(XiaoqiSendOrderListActivity list, int position) {
        return list.adapter.getView(position, null, null);
    }

    /** The list's footer, "点击加载更多". */
    static View footer(PListView listView) {
        // The footer is the adapter's last position.
        return listView.getAdapter().getView(listView.getAdapter().getCount() - 1, null, listView);
    }

    /**
     * Accepts the newest dialog, then runs the scheduled work its action starts.
     */
    static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.advance(100);
    }

    @Test
    public void pagesReceiptCallsAndPullToRefresh() throws Exception {
        final XiaoqiSendOrderListActivity list = open();
        final PListView listView = (PListView) list.findViewById(R.id.order_list);
        // The footer loads page two, bringing the rows to 22.
        footer(listView).performClick();
        AppTests.waitUntil(() -> list.getOrderItems().size() == 22);

        // Row 21 is the oldest order, the one the courier picked up.
        View last = row(list, 21);
        String shown = AppTests.texts(last);
        assertTrue(shown, shown.contains("香烟一包") && shown.contains("要中华") && shown.contains("小七已取货")
                && shown.contains("小费￥:5.00 运费￥:0.00") && shown.contains("小七李(" + courier.phoneNumber + ")"));
        // The sender control asks about the receiver and dials the user's own phone.
        last.findViewById(R.id.tv_sender).performClick();
        assertEquals("是否联系收货人?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        yes();
        assertEquals("tel://" + user.phoneNumber, shadowOf(list).getNextStartedActivity().getDataString());
        // The receiver control calls the courier with ACTION_CALL.
        last.findViewById(R.id.tv_receiver).performClick();
        yes();
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel://" + courier.phoneNumber, call.getDataString());

        last.findViewById(R.id.order_action).performClick();
        assertEquals("是否确认收货?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        yes();
        // Confirming receipt moves the order to state 9 and refetches page one, dropping the list
        // back to 20.
        AppTests.waitUntil(() -> delivering.state == 9 && list.getOrderItems().size() == 20);

        // Pulled down past the header, then let go: the list is fetched again from page 1.
        footer(listView).performClick();
        AppTests.waitUntil(() -> list.getOrderItems().size() == 22);
        long t = SystemClock.uptimeMillis();
        // A drag from y 10 to y 300 pulls the list down 290 pixels, past the header, before
        // release.
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        AppTests.waitUntil(() -> list.getOrderItems().size() == 20);
        // After the refresh, row 0 is again a help-send order, whose text includes 文件袋.
        assertTrue(AppTests.texts(row(list, 0)).contains("文件袋"));
    }

    @Test
    public void deleteAnUnpaidOrderAndPayAnother() throws Exception {
        final XiaoqiSendOrderListActivity list = open();
        final String first = list.getOrderItems().get(0).getOrderID();
        String second = list.getOrderItems().get(1).getOrderID();
        View row = row(list, 0);
        // An unpaid order's action button offers deletion.
        assertEquals("删除订单", AppTests.texts(row.findViewById(R.id.order_action)).trim());
        row.findViewById(R.id.order_action).performClick();
        assertEquals("是否删除订单?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        yes();
        // 21 orders remain, so a refetch of page one would show 20; 19 shows that the row was
        // removed from the loaded list in place.
        AppTests.waitUntil(() -> list.getOrderItems().size() == 19);
        assertTrue(AppTests.server().order(first).deleted);
        // The next order moves up to the first row.
        assertEquals(second, list.getOrderItems().get(0).getOrderID());

        row(list, 0).findViewById(R.id.order_pay).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(XiaoqiHelpBuyPayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(second, pay.getStringExtra("orderId"));
        // The pay screen gets the order's id and price as text.
        assertEquals("13.00", pay.getStringExtra("orderPrice"));
        // Paid: back on the list, it is fetched again (page 1 is full again).
        shadowOf(list).receiveResult(pay, Activity.RESULT_OK, null);
        // The refetch after payment fills page one back to 20 rows.
        AppTests.waitUntil(() -> list.getOrderItems().size() == 20);
    }
}
