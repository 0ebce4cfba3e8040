/*
 * Covers the courier's receive-order tab inside RootActivity. It sets the device location, waits
 * for the fix to be saved, switches to the tab and finds the visible fragment. Rows are found in
 * the fragment's order list and built through its own adapter. The tests cover grabbing a nearby
 * paid order into the send-order detail, and a push broadcast refreshing an empty list with help
 * orders. They also cover the three refusals: no deposit, deposit thawing, and frozen account.
 */
package com.sellalio.app.special007.ui.rcvorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.http.resp.RcvOrderListResp.RcvOrderListItem;
import com.sellalio.app.special007.ui.me.bail.BailManageActivity;
import com.sellalio.app.special007.ui.me.sendorder.detail.MySendOrderDetail2Activity;
import com.sellalio.app.special007.ui.me.sendorder.detail.MySendOrderDetailActivity;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.CourierEndpoints;
import server.Order;

/** The receive-order tab: orders near the courier, refresh on push, grabbing one and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class RcvOrderFragmentTest {

    /**
     * The default device location. paidShopOrder's order must be near it to be listed.
     */
    static final double LAT = 30.679879, LNG = 104.064855;

    /** A customer (not the signed-in user) with a paid shop order near the default location. */
    static Order paidShopOrder() {
        // Creates a new customer on the server, so the order's owner is never the signed-in
        // courier.
        Account customer = AppTests.server().addAccount(AppTests.newPhone(), "123456", "顾客", 1);
        return AppTests.server().placePaidOrder(customer, "r101", 2);
    }

    /** The main screen with the receive-order tab shown, once the device's fix is stored. */
    static RcvOrderFragment openTab(double lat, double lng) throws Exception {
        AppTests.setDeviceLocation(lat, lng);
        final RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        // The tab queries with the stored latitude. Opening it before the fix is saved under
        // key_Latitude would send an empty location.
        AppTests.waitUntil(() -> !TextUtils.isEmpty(ShareUtils.getString2(root, "key_Latitude")));
        root.findViewById(R.id.root_tab_rcv_order).performClick();
        AppTests.advance(100);
        // Clears intents started by the root screen, so later getNextStartedActivity calls see
        // only what the tab starts.
        shadowOf(root).clearNextStartedActivities();
        for (Fragment f : root.getSupportFragmentManager().getFragments()) {
            if (f instanceof RcvOrderFragment && !f.isHidden()) {
                return (RcvOrderFragment) f;
            }
        }
        throw new AssertionError("receive-order tab not shown");
    }

    static int waitForRow(final RcvOrderFragment tab, final String orderID) throws Exception {
        // A one-element array lets the lambda record the index. It stays -1 until the order
        // appears, and if the id appears more than once the last index wins.
        final int[] at = {-1};
        AppTests.waitUntil(() -> {
            for (int i = 0; i < tab.getOrders().size(); i++) {
                if (orderID.equals(tab.getOrders().get(i).getOrderId())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        return at[0];
    }

    /** The row as the list shows it (built by the tab's own adapter). */
    static View row(RcvOrderFragment tab, int position) {
        ListView list = (ListView) tab.getView().findViewById(R.id.rcv_order_list);
        // Passing null as convertView makes the adapter build a fresh row, independent of whether
        // the ListView has laid out that position.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void courierGrabsANearbyOrderAndGetsItsDetail() throws Exception {
        Account courier = AppTests.signIn(3);
        // A paid deposit of 100 that is not thawing is what lets the courier grab. The third test
        // shows the refusals for the other cases.
        AppTests.server().setDeposit(courier, "100", false);
        Order order = paidShopOrder();
        RcvOrderFragment tab = openTab(LAT, LNG);
        // The grab area is shown and the join prompt hidden, as the signed-in courier has a
        // deposit on record.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.dglayout).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.join_layout).getVisibility());
        int at = waitForRow(tab, order.orderID);

        View row = row(tab, at);
        String shown = AppTests.texts(row);
        assertTrue(shown, shown.contains("成都市青羊区人民中路一段8号") && shown.contains("成都市青羊区人民中路一段1号")
                && shown.contains(order.receivePhone) && shown.contains("5.00"));
        row.findViewById(R.id.more).performClick();
        // State 7 marks the order grabbed. The second wait covers the detail screen being started
        // after the server answers, which is a separate step from the state change.
        AppTests.waitUntil(() -> order.state == 7);
        AppTests.waitUntil(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);

        // assertSame compares references, so this holds only if the order's courier carries the
        // same id string object as the signed-in account.
        assertSame(courier.accountID, order.courier.accountID);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        assertFalse("loading dialog left up", ShadowDialog.getLatestDialog().isShowing());
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(MySendOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.orderID, detail.getStringExtra("orderId"));
        // The grab opens the send-order detail with the order id and order type 3.
        assertEquals(3, detail.getIntExtra("orderType", 0));
    }
    @Test
    public void aPushRefreshesTheListAndHelpOrdersShowTheirGoods() throws Exception {
        AppTests.signIn(3);
        // This location is away from the default, so the list starts empty and shows the empty
        // view.
        RcvOrderFragment tab = openTab(31.5, 105.5);
        final View empty = tab.getView().findViewById(R.id.empty_view);
        AppTests.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rcv_order_list).getVisibility());

        Account customer = AppTests.server().addAccount(AppTests.newPhone(), "123456", "顾客", 1);
        Order buy = CourierEndpoints.placeHelpOrder(AppTests.server(), customer, Order.HELP_BUY, 31.5, 105.5, true);
        Order send = CourierEndpoints.placeHelpOrder(AppTests.server(), customer, Order.HELP_SEND, 31.5, 105.5, true);
        // The push service delivers a notification; the push receiver asks the tab to refresh.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(tab.getActivity().getPackageName())
                .setPackage(tab.getActivity().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{}");
        // The broadcast carries the push notification action and the app's own package and
        // category. A receiver in the app turns it into a tab refresh, and both help orders then
        // appear as rows.
        tab.getActivity().sendBroadcast(push);
        String buyRow = AppTests.texts(row(tab, waitForRow(tab, buy.orderID)));
        String sendRow = AppTests.texts(row(tab, waitForRow(tab, send.orderID)));
        assertEquals(View.GONE, empty.getVisibility());

        assertTrue(buyRow, buyRow.contains("香烟一包") && buyRow.contains("要中华") && buyRow.contains("收货地址2号"));
        assertTrue(sendRow, sendRow.contains("1公斤") && sendRow.contains("轻拿轻放") && sendRow.contains("发货地址1号"));
    }

    @Test
    public void grabbingNeedsAPaidDepositNoThawAndAnUnfrozenAccount() throws Exception {
        Account courier = AppTests.signIn(3);
        Order order = paidShopOrder();
        RcvOrderFragment tab = openTab(LAT, LNG);
        View more = row(tab, waitForRow(tab, order.orderID)).findViewById(R.id.more);

        more.performClick();
        AppTests.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还未缴纳押金，不能抢单", shadowOf(dialog).getMessage().toString());
        // The no-deposit dialog cannot be dismissed by cancel. Its positive button is the way out,
        // and it opens the deposit screen.
        assertFalse(shadowOf(dialog).isCancelable());
        View pay = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals("去缴纳", AppTests.texts(pay).trim());
        pay.performClick();
        AppTests.advance(100);
        assertEquals(BailManageActivity.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());

        AppTests.server().setDeposit(courier, "100", true);
        // reset clears the earlier dialog, so the wait below passes only on the dialog from this
        // second tap.
        ShadowAlertDialog.reset();
        more.performClick();
        AppTests.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("押金解冻中，暂不能抢单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        AppTests.server().setDeposit(courier, "100", false);
        AppTests.server().setFrozen(courier, true);
        more.performClick();
        AppTests.waitUntil(() -> "您的账户已被冻结".equals(ShadowToast.getTextOfLatestToast()));
        // A frozen account gets only a toast. The order stays at state 4, as placed, and no screen
        // is started.
        assertEquals(4, order.state);
        assertEquals(null, shadowOf(tab.getActivity()).getNextStartedActivity());
    }
}
