/*
 * Covers the order-detail screen, opened with only an order id and filled in asynchronously from
 * the server. The helpers wait for the content to show, read the action bar as one text, and feed
 * results back as if a started screen had returned. The tests check the progress steps, consignee,
 * shop, goods and price block. They follow each action (call courier, QR receipt, pay, delete,
 * confirm receipt, comment) to the server state and the RESULT_OK the detail sets for the list.
 * The last test opens an order under a fresh sign-in and expects only the server's refusal toast.
 */
package com.sellalio.app.special007.ui.orders.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.cart.pay.ProductPayTypeActivity;
import com.sellalio.app.special007.ui.me.qr.ProductOrderQRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.Order;

/** An order's detail (ProductOrderDetailActivity), opened from a row of the order list with the order's id. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderDetailActivityTest {

    /**
     * The content layout becomes visible only after the server's answer is shown. Waiting for it
     * keeps later reads from seeing empty views.
     */
    private static ProductOrderDetailActivity open(Order order) throws Exception {
        final ProductOrderDetailActivity detail = Robolectric.buildActivity(ProductOrderDetailActivity.class,
                new Intent().putExtra("orderId", order.orderID)).setup().get();
        AppTests.waitUntil(() -> detail.findViewById(R.id.order_content_layout).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes characters 11 to 15. For a time in yyyy-MM-dd HH:mm:ss form that is HH:mm, which is
     * what the step rows show. A string shorter than 16 characters throws
     * StringIndexOutOfBoundsException.
     */
    private static String hhmm(String time) {
        return time.substring(11, 16);
    }

    /** The detail's visible action buttons, one a line. */
    private static String actions(Activity a) {
        // A hidden action bar reads as "", so a state with no actions compares equal to the empty
        // string.
        View bar = a.findViewById(R.id.order_detail_action_layout);
        return bar.getVisibility() == View.VISIBLE ? AppTests.texts(bar) : "";
    }

    /** Back from a screen the detail started, with its result. */
    private static void returnFrom(final ProductOrderDetailActivity detail, Intent started, int resultCode, final String actions)
            throws Exception {
        // Delivers onActivityResult as if the started screen had finished. The detail then
        // reloads, so the wait is on the action bar reaching the expected text, not on the call
        // returning.
        shadowOf(detail).receiveResult(started, resultCode, null);
        AppTests.waitUntil(() -> actions(detail).equals(actions));
    }

    @Test
    public void showsStepsConsigneeShopGoodsInfoAndTheCourierToCall() throws Exception {
        Account me = AppTests.signIn(1);
        // State 8 is an order the courier has picked up but that is not yet delivered. That is why
        // the fifth step has no time and the only action is confirm receipt.
        final Order order = AppTests.order(me, 8);
        final ProductOrderDetailActivity detail = open(order);

        assertEquals("下单 付款 小七抢单 小七取货 已送达", text(detail, R.id.order_process_text1) + " " + text(detail, R.id.order_process_text2)
                + " " + text(detail, R.id.order_process_text3) + " " + text(detail, R.id.order_process_text4) + " "
                + text(detail, R.id.order_process_text5));
        assertEquals(hhmm(order.orderTime), text(detail, R.id.order_process_time1));
        assertEquals(hhmm(order.payTime), text(detail, R.id.order_process_time2));
        assertEquals(hhmm(order.grabTime), text(detail, R.id.order_process_time3));
        assertEquals(hhmm(order.pickupTime), text(detail, R.id.order_process_time4));
        assertEquals("", text(detail, R.id.order_process_time5));
        assertEquals("收货人: " + order.receiveName, text(detail, R.id.consignee_name));
        assertEquals(order.receiveAddress, text(detail, R.id.consignee_address));
        assertEquals(order.receivePhone, text(detail, R.id.consignee_phone));
        assertEquals("好邻居超市", text(detail, R.id.shop_name));
        assertEquals("13900000001", text(detail, R.id.seller_phone));
        assertEquals("矿泉水\n￥:2.00\n￥:2.50\nX1\n", AppTests.texts(detail.findViewById(R.id.order_detail_product_layout)));
        assertEquals("1", text(detail, R.id.order_detail_product_total_number));
        assertEquals("￥:2.00", text(detail, R.id.order_detail_product_total_price));
        // 7.00 is the goods' 2.00 plus 5.00 freight plus 0.00 tip.
        assertEquals("订单号\n" + order.orderID + "\n订单金额\n￥:7.00(包含小费0.00元)\n运费\n￥:5.00\n下单时间\n" + order.orderTime + "\n",
                AppTests.texts(detail.findViewById(R.id.order_info_list_layout)));
        assertEquals("确认收货\n", actions(detail));

        // The courier's block calls the courier after asking.
        View courier = detail.findViewById(R.id.order_contact_seven_layout);
        assertEquals("我是小七 王小七\n" + order.courier.phoneNumber + "\n", AppTests.texts(courier));
        // Tapping the courier block first asks in a dialog. The call intent exists only after the
        // positive button and AppTests.advance(100), so reading the next started activity earlier
        // would miss it.
        courier.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否现在联系小七", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.advance(100);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel://" + order.courier.phoneNumber, call.getDataString());

        // The receipt QR code; once the courier has scanned it the detail shows the order delivered.
        detail.findViewById(R.id.order_qr_icon).performClick();
        // The QR screen receives the order's takeover code and its current state, 8, in the
        // intent.
        Intent qr = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductOrderQRActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(order.orderID, qr.getStringExtra("orderId"));
        assertEquals(order.takeOverCode, qr.getStringExtra("takeOverCode"));
        assertEquals(8, qr.getIntExtra("orderState", 0));
        // The takeover is recorded on the server directly, standing for the courier's scan.
        // Returning RESULT_OK then makes the detail reload: the fifth step gains deliverTime, the
        // QR icon hides, and only the comment action is left.
        assertTrue(AppTests.server().takeOver(order.orderID, order.takeOverCode));
        returnFrom(detail, qr, Activity.RESULT_OK, "评价订单\n");
        assertEquals(hhmm(order.deliverTime), text(detail, R.id.order_process_time5));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.order_qr_icon).getVisibility());
    }

    @Test
    public void actionsPayDeleteConfirmReceiptAndCommentThenTellTheList() throws Exception {
        Account me = AppTests.signIn(1);

        // Pay: back from the pay screen the detail shows the order paid.
        Order unpaid = AppTests.order(me, 1);
        ProductOrderDetailActivity detail = open(unpaid);
        // Order state 1 is unpaid: action1 deletes and action2 pays.
        assertEquals("删除订单\n付款\n", actions(detail));
        detail.findViewById(R.id.action2).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductPayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.orderID, pay.getStringExtra("orderId"));
        assertEquals("7.00", pay.getStringExtra("orderPrice"));
        assertTrue(AppTests.server().payOrder(unpaid.orderID));
        // After payment the reloaded detail has no actions. It also sets RESULT_OK on itself,
        // which is how the list learns to refresh.
        returnFrom(detail, pay, Activity.RESULT_OK, "");
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Delete: the detail closes and tells the list.
        Order toDelete = AppTests.order(me, 1);
        detail = open(toDelete);
        // Deletion asks first. On the positive button the detail finishes with RESULT_OK, and the
        // server's order is flagged deleted.
        detail.findViewById(R.id.action1).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除订单?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final ProductOrderDetailActivity deleting = detail;
        AppTests.waitUntil(() -> deleting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(toDelete.deleted);

        // Confirm receipt, then comment.
        Order received = AppTests.order(me, 8);
        final ProductOrderDetailActivity receiving = open(received);
        receiving.findViewById(R.id.action1).performClick();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认收货?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming receipt moves the order from 8 to 9. The detail reloads in place to show the
        // comment action and sets RESULT_OK.
        AppTests.waitUntil(() -> actions(receiving).equals("评价订单\n"));
        assertEquals(9, received.state);
        assertEquals(Activity.RESULT_OK, shadowOf(receiving).getResultCode());
        receiving.findViewById(R.id.action1).performClick();
        Intent comment = shadowOf(receiving).getNextStartedActivity();
        assertEquals(ProductOrderCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(received.orderID, comment.getStringExtra("orderId"));
        assertEquals("矿泉水\r\n", comment.getStringExtra("title"));
        assertEquals("王小七", comment.getStringExtra("sevenName"));
        // The comment screen is built from the exact intent the detail started, so this checks the
        // extras the detail passes. Submitting with nothing chosen is enough to move the order to
        // 11.
        final ProductOrderCommentActivity writer = Robolectric.buildActivity(ProductOrderCommentActivity.class, comment).setup().get();
        writer.findViewById(R.id.btn_submit).performClick();
        AppTests.waitUntil(() -> writer.isFinishing());
        // Once the comment is posted the reloaded detail has no actions left.
        returnFrom(receiving, comment, Activity.RESULT_OK, "");
        assertEquals(11, received.state);
    }

    @Test
    public void anOrderThatIsNotTheUsersShowsTheServersReasonAndNothingElse() throws Exception {
        Order other = AppTests.order(AppTests.signIn(1), 1);
        // The order is created under the first sign-in and the detail is opened after a second
        // signIn(1). The server answers with a refusal, which the detail only shows as a toast.
        AppTests.signIn(1);
        ShadowToast.reset();
        final ProductOrderDetailActivity detail = Robolectric.buildActivity(ProductOrderDetailActivity.class,
                new Intent().putExtra("orderId", other.orderID)).setup().get();
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // The content stays GONE and no product rows are added.
        assertEquals(View.GONE, detail.findViewById(R.id.order_content_layout).getVisibility());
        assertEquals(0, ((LinearLayout) detail.findViewById(R.id.order_detail_product_layout)).getChildCount());
    }
}
