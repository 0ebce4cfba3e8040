/*
 * Opens the order list from the main screen's Me menu and checks its status pages, its empty
 * state, and how results from the screens it started reach it. Its pages sit in this activity's
 * own fragment manager, so results are handed straight to the list with no pause or resume around
 * them. The two fields keep the main screen and the opening intent, so the empty-list test can
 * pass the list's result back to the main screen.
 */
package com.sellalio.app.special007.ui.orders;

import static com.sellalio.app.special007.ui.orders.ProductOrderFragmentTest.GOODS;
import static com.sellalio.app.special007.ui.orders.ProductOrderFragmentTest.page;
import static com.sellalio.app.special007.ui.orders.ProductOrderFragmentTest.row;
import static com.sellalio.app.special007.ui.orders.ProductOrderFragmentTest.rows;
import static com.sellalio.app.special007.ui.orders.ProductOrderFragmentTest.swipeLeft;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.ui.home.HomeFragment;
import com.sellalio.app.special007.ui.orders.detail.ProductOrderCommentActivity;
import com.sellalio.app.special007.view.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Account;
import server.Order;

/** The order list of the Me menu ("我已购买的商品", OrderListActivity): its pages sit in the activity's own fragment manager. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    private RootActivity root;
    private Intent opened;

    /** Taps the Me menu's item and returns the order list it starts. */
    private OrderListActivity openFromMeMenu() {
        // The Me tab's fragment is tagged tag_tab_5 and holds the menu as a ListView whose items
        // are maps keyed by "name".
        root = Robolectric.buildActivity(RootActivity.class).setup().get();
        root.findViewById(R.id.root_tab_me).performClick();
        AppTests.advance(100);
        ListView menu = (ListView) root.getSupportFragmentManager().findFragmentByTag("tag_tab_5").getView()
                .findViewById(R.id.listView1);
        // Earlier starts are dropped so the next started intent is the one the menu item opens.
        shadowOf(root).clearNextStartedActivities();
        for (int i = 0; i < menu.getCount(); i++) {
            Object item = menu.getItemAtPosition(i);
            // Every item is scanned, but only the one whose name matches is clicked.
            if (item instanceof Map && "我已购买的商品".equals(((Map<?, ?>) item).get("name"))) {
                menu.performItemClick(menu.getChildAt(i), i, i);
            }
        }
        opened = shadowOf(root).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(OrderListActivity.class, opened).setup().get();
    }

    @Test
    public void meMenuListsTheOrdersByTabAndRowResultsReachThePage() throws Exception {
        Account me = AppTests.signIn(1);
        Order toPay = AppTests.order(me, 1);
        Order toComment = AppTests.order(me, 9);
        final OrderListActivity list = openFromMeMenu();
        // Page 0 lists all orders; of the two fixture orders, in states 1 and 9, the newer one in
        // state 9 comes first.
        AppTests.waitUntil(() -> page(list.getSupportFragmentManager(), 0).getOrders().size() == 2);
        assertEquals("好邻居超市\n待评价\n" + GOODS + "评价订单\n", row(page(list.getSupportFragmentManager(), 0), 0));

        // Its own tab row and pager: a swipe, then a tap.
        HackyViewPager pager = (HackyViewPager) list.findViewById(R.id.pager);
        // Page 1 holds just the unpaid order.
        swipeLeft(pager);
        AppTests.waitUntil(() -> page(list.getSupportFragmentManager(), 1).getOrders().size() == 1);
        assertTrue(list.findViewById(R.id.tab1).isSelected());
        assertEquals(toPay.orderID, page(list.getSupportFragmentManager(), 1).getOrders().get(0).getOrderID());
        list.findViewById(R.id.tab3).performClick();
        AppTests.waitUntil(() -> page(list.getSupportFragmentManager(), 3).getOrders().size() == 1);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(list.findViewById(R.id.tab3).isSelected());
        assertFalse(list.findViewById(R.id.tab1).isSelected());
        list.findViewById(R.id.tab0).performClick();
        AppTests.waitUntil(() -> page(list.getSupportFragmentManager(), 0).getOrders().size() == 2);
        final OrderListFragment all = page(list.getSupportFragmentManager(), 0);

        // A posted comment marks its row done at once.
        rows(all).get(0).findViewById(R.id.txt_product_count).performClick();
        Intent comment = shadowOf(list).getNextStartedActivity();
        final ProductOrderCommentActivity writer = Robolectric.buildActivity(ProductOrderCommentActivity.class, comment).setup().get();
        writer.findViewById(R.id.btn_submit).performClick();
        AppTests.waitUntil(() -> writer.isFinishing());
        // The server moves the order to state 11 on the comment, and the result then redraws the
        // row as done without a reload.
        assertEquals(11, toComment.state);
        shadowOf(list).receiveResult(comment, Activity.RESULT_OK, null);
        assertEquals("好邻居超市\n已完成\n" + GOODS, row(all, 0));

        // Back from a payment the page reloads and shows the order paid.
        rows(all).get(1).findViewById(R.id.txt_time).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(toPay.orderID, pay.getStringExtra("orderId"));
        // Paying on the server before the result arrives lets the reload that RESULT_OK starts
        // show the order in its state-4 text.
        AppTests.server().payOrder(toPay.orderID);
        shadowOf(list).receiveResult(pay, Activity.RESULT_OK, null);
        AppTests.waitUntil(() -> row(all, 1).equals("好邻居超市\n小七抢单\n" + GOODS));
    }

    @Test
    public void noOrdersShowTheEmptyViewWhoseButtonClosesItAndTheMainScreenGoesHome() throws Exception {
        AppTests.signIn(1);
        final OrderListActivity list = openFromMeMenu();
        AppTests.waitUntil(() -> list.emptyView.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, list.contentView.getVisibility());

        // The empty view's button finishes with RESULT_OK; handed to the main screen, that result
        // makes it show the home tab and hide the Me tab.
        list.findViewById(R.id.empty_to_order).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(root).receiveResult(opened, Activity.RESULT_OK, null);
        AppTests.advance(100);
        Fragment home = root.getSupportFragmentManager().findFragmentByTag("tag_tab_1");
        assertTrue(home instanceof HomeFragment);
        assertFalse(home.isHidden());
        assertTrue(root.getSupportFragmentManager().findFragmentByTag("tag_tab_5").isHidden());
    }
}
