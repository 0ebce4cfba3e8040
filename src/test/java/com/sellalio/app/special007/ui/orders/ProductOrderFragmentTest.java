/*
 * Opens the main screen's orders tab against an in-process test server and checks its five status
 * pages. It covers which orders each page lists, row text and buttons by state, paging with
 * load-more and pull-to-refresh, the empty view, and what each row button starts or changes. Pages
 * are found in the tab's child fragment manager by their "position" argument, and rows are drawn
 * straight from each page's adapter. The static helpers are also used by the order-list activity
 * test.
 */
package com.sellalio.app.special007.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.ui.cart.pay.ProductPayTypeActivity;
import com.sellalio.app.special007.ui.home.HomeFragment;
import com.sellalio.app.special007.ui.me.qr.ProductOrderQRActivity;
import com.sellalio.app.special007.ui.orders.detail.ProductOrderCommentActivity;
import com.sellalio.app.special007.ui.orders.detail.ProductOrderDetailActivity;
import com.sellalio.app.special007.util.ShareUtils;
import com.sellalio.app.special007.view.HackyViewPager;
import com.sellalio.app.special007.view.PListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Account;
import server.Order;

/** The main screen's orders tab (ProductOrderFragment): its five status pages and acting on an order from them. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderFragmentTest {

    /**
     * Kept so returnFrom can pause and resume the same main screen.
     */
    private ActivityController<RootActivity> controller;

    /** The main screen with its orders tab shown. */
    private ProductOrderFragment openTab() {
        AppTests.server();
        controller = Robolectric.buildActivity(RootActivity.class).setup();
        RootActivity root = controller.get();
        root.findViewById(R.id.root_tab_product_order).performClick();
        AppTests.advance(100);
        // The orders tab is the fragment tagged tag_tab_4, present after the tap and a short
        // advance.
        return (ProductOrderFragment) root.getSupportFragmentManager().findFragmentByTag("tag_tab_4");
    }

    /** The page of a status tab, as the child fragment manager holds it. */
    static OrderListFragment page(Fragment host, int tab) {
        return page(host.getChildFragmentManager(), tab);
    }

    static OrderListFragment page(FragmentManager manager, int tab) {
        // Null fragments and those no longer added are skipped; the position argument picks the
        // page, and null comes back while that page is not built.
        for (Fragment f : manager.getFragments()) {
            if (f != null && f.isAdded() && f.getArguments().getInt("position") == tab) {
                return (OrderListFragment) f;
            }
        }
        return null;
    }

    /** The data rows of a page's list, as its adapter draws them. */
    static List<View> rows(OrderListFragment page) {
        List<View> rows = new ArrayList<View>();
        PListView list = (PListView) page.getView().findViewById(R.id.listview);
        // Each row is drawn anew with a null convertView from the page's own adapter, so the
        // list's footer is not among them.
        for (int i = 0; i < page.adapter.getCount(); i++) {
            rows.add(page.adapter.getView(i, null, list));
        }
        return rows;
    }

    static String row(OrderListFragment page, int i) {
        return AppTests.texts(rows(page).get(i));
    }

    static int count(Fragment host, int tab) {
        OrderListFragment page = page(host, tab);
        // -1 stands for a page not yet built, so waitUntil keeps polling until the page exists and
        // holds the expected count.
        return page == null ? -1 : page.getOrders().size();
    }

    /** A finger drawn leftwards over most of the pager's width. */
    static void swipeLeft(HackyViewPager pager) {
        assertTrue(pager.beginFakeDrag());
        // Eight moves of a tenth of the width drag the pager 80% to the left, each after a 16 ms
        // step of the clock.
        for (int i = 0; i < 8; i++) {
            AppTests.advance(16);
            pager.fakeDragBy(-pager.getWidth() / 10f);
        }
        pager.endFakeDrag();
    }

    /**
     * Back on the main screen from another one that returned this result. (With support-v4 22.2.0 the
     * result does not reach the page in the tab's child fragment manager; the main screen rebuilds the
     * tab's pages, which reload, when it resumes.)
     */
    private void returnFrom(Intent started, int resultCode) {
        // The result arrives between pause and resume, the order an activity sees when it returns
        // from another screen; the advance lets the reload start.
        controller.pause();
        shadowOf(controller.get()).receiveResult(started, resultCode, null);
        controller.resume();
        AppTests.advance(100);
    }

    /** The goods, count and price lines of a row for one bottle of r101 (2.00 + 5.00 shipping). */
    static final String GOODS = "矿泉水\n￥:2.00\n￥:2.50\nX1\n共 1 件商品\n￥:7.00(包含小费0.00元)\n";

    @Test
    public void statusTabsListTheOrdersOfEachStateByTapAndSwipe() throws Exception {
        Account me = AppTests.signIn(1);
        Order unpaid = AppTests.order(me, 1);
        // One order per state 1, 4, 8 and 9; the list shows them newest first, so the rows run 9,
        // 8, 4, 1.
        AppTests.order(me, 4);
        Order pickedUp = AppTests.order(me, 8);
        Order delivered = AppTests.order(me, 9);
        final ProductOrderFragment tab = openTab();
        AppTests.waitUntil(() -> count(tab, 0) == 4);

        // Newest first: shop, status, goods, count, price with tip, and the state's buttons.
        OrderListFragment all = page(tab, 0);
        assertEquals("好邻居超市\n待评价\n" + GOODS + "评价订单\n", row(all, 0));
        assertEquals("好邻居超市\n小七已取货\n" + GOODS + "确认收货\n", row(all, 1));
        // On a picked-up row product_image is shown; the last test uses it as the QR button.
        assertEquals(View.VISIBLE, rows(all).get(1).findViewById(R.id.product_image).getVisibility());
        assertEquals("好邻居超市\n小七抢单\n" + GOODS, row(all, 2));
        assertEquals("好邻居超市\n待支付\n" + GOODS + "删除订单\n付款\n", row(all, 3));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.content_view).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.no_data_view).getVisibility());

        // Swiping left turns to the next tab and highlights its title; tapping a title turns to its tab.
        HackyViewPager pager = (HackyViewPager) tab.getView().findViewById(R.id.pager);
        swipeLeft(pager);
        // Page 1 holds the unpaid order, page 2 the state-4 and state-8 orders (newer first), and
        // page 3 the delivered one.
        AppTests.waitUntil(() -> count(tab, 1) == 1);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tab.getView().findViewById(R.id.tab1).isSelected());
        assertFalse(tab.getView().findViewById(R.id.tab0).isSelected());
        assertEquals(unpaid.orderID, page(tab, 1).getOrders().get(0).getOrderID());

        tab.getView().findViewById(R.id.tab2).performClick();
        AppTests.waitUntil(() -> count(tab, 2) == 2);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tab.getView().findViewById(R.id.tab2).isSelected());
        assertEquals(pickedUp.orderID, page(tab, 2).getOrders().get(0).getOrderID());

        tab.getView().findViewById(R.id.tab3).performClick();
        AppTests.waitUntil(() -> count(tab, 3) == 1);
        assertEquals(delivered.orderID, page(tab, 3).getOrders().get(0).getOrderID());
        tab.getView().findViewById(R.id.tab4).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertTrue(tab.getView().findViewById(R.id.tab4).isSelected());
    }

    @Test
    public void pullToRefreshReloadsAndLoadMoreAppendsTheNextPageAgainAfterAFailure() throws Exception {
        Account me = AppTests.signIn(1);
        // 21 orders is one more than the 20 a page loads, so exactly one is left for page 2.
        for (int i = 0; i < 21; i++) {
            AppTests.order(me, 1);
        }
        // The server's list runs in the same newest-first order, so index 20 is the oldest and the
        // one page 2 must bring.
        Order oldest = AppTests.server().ordersOf(me).get(20);
        final ProductOrderFragment tab = openTab();
        AppTests.waitUntil(() -> count(tab, 0) == 20);
        final OrderListFragment all = page(tab, 0);
        PListView list = (PListView) all.getView().findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        // The last item of the list's adapter is the load-more footer, drawn as a TextView.
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        assertEquals("点击加载更多", ((android.widget.TextView) footer).getText().toString());

        // Page 2 fails (the stored password no longer fits): the next tap asks for page 2 again.
        String token = ShareUtils.getString2(AppTests.app(), "key_User_r_Pwd");
        // Replacing the stored password makes the server reject the next call; the original is put
        // back afterwards.
        ShareUtils.putString(AppTests.app(), "key_User_r_Pwd", "stale");
        // Resetting means the wait below can only be met by a toast from this failed load.
        ShadowToast.reset();
        footer.performClick();
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误，请重新登录", ShadowToast.getTextOfLatestToast());
        // The failed load adds nothing, and the next tap asks for page 2 again rather than page 3,
        // giving 21 with the oldest last.
        assertEquals(20, all.getOrders().size());
        ShareUtils.putString(AppTests.app(), "key_User_r_Pwd", token);
        footer.performClick();
        AppTests.waitUntil(() -> all.getOrders().size() == 21);
        assertEquals(oldest.orderID, all.getOrders().get(20).getOrderID());

        // Pulling the list down reloads page 1, which now starts with a new order.
        Order newest = AppTests.order(me, 1);
        long t = SystemClock.uptimeMillis();
        // A down at y 10, a move to y 300 and an up pull the list down 290 px, which starts the
        // refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 300, 0));
        // The refresh replaces the list with page 1: 20 of the 22 orders, the new one first.
        AppTests.waitUntil(() -> all.getOrders().size() == 20);
        assertEquals(newest.orderID, all.getOrders().get(0).getOrderID());
    }

    @Test
    public void noOrdersShowTheEmptyViewWhoseButtonGoesToTheHomeTab() throws Exception {
        AppTests.signIn(1);
        final ProductOrderFragment tab = openTab();
        final View empty = tab.getView().findViewById(R.id.no_data_view);
        AppTests.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.content_view).getVisibility());
        assertTrue(AppTests.texts(empty).contains("您还没有订单"));

        tab.getView().findViewById(R.id.empty_to_order).performClick();
        AppTests.advance(100);
        // The button hides the orders tab and shows the home tab, tagged tag_tab_1.
        assertTrue(tab.isHidden());
        Fragment home = controller.get().getSupportFragmentManager().findFragmentByTag("tag_tab_1");
        assertTrue(home instanceof HomeFragment);
        assertFalse(home.isHidden());
    }

    @Test
    public void actingOnOrdersFromTheTabChangesThemAndTheTabShowsIt() throws Exception {
        Account me = AppTests.signIn(1);
        Order toDelete = AppTests.order(me, 1);
        Order toPay = AppTests.order(me, 1);
        Order toScan = AppTests.order(me, 8);
        // Rows run newest first: 0 toComment, 1 toReceive, 2 toScan, 3 toPay, 4 toDelete; deleting
        // row 4 leaves the others at 0 to 3.
        Order toReceive = AppTests.order(me, 8);
        Order toComment = AppTests.order(me, 9);
        final ProductOrderFragment tab = openTab();
        AppTests.waitUntil(() -> count(tab, 0) == 5);
        RootActivity root = controller.get();

        // Delete the unpaid order (the oldest row).
        rows(page(tab, 0)).get(4).findViewById(R.id.txt_product_count).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除订单?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.waitUntil(() -> count(tab, 0) == 4);
        assertTrue(toDelete.deleted);

        // Confirm receipt: the order is delivered and asks for a comment.
        rows(page(tab, 0)).get(1).findViewById(R.id.txt_product_count).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认收货?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.waitUntil(() -> toReceive.state == 9 && row(page(tab, 0), 1).endsWith("评价订单\n"));

        // Pay: the pay screen gets the order and its price; back from a payment, the order shows as paid.
        shadowOf(root).clearNextStartedActivities();
        rows(page(tab, 0)).get(3).findViewById(R.id.txt_time).performClick();
        Intent pay = shadowOf(root).getNextStartedActivity();
        assertEquals(ProductPayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(toPay.orderID, pay.getStringExtra("orderId"));
        // The price goes as text with two decimals: 7.00 for the one bottle.
        assertEquals("7.00", pay.getStringExtra("orderPrice"));
        assertTrue(AppTests.server().payOrder(toPay.orderID));
        returnFrom(pay, Activity.RESULT_OK);
        AppTests.waitUntil(() -> count(tab, 0) == 4 && row(page(tab, 0), 3).contains("小七抢单"));

        // The receipt QR code for the courier; once scanned the order shows as delivered.
        rows(page(tab, 0)).get(2).findViewById(R.id.product_image).performClick();
        Intent qr = shadowOf(root).getNextStartedActivity();
        assertEquals(ProductOrderQRActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(toScan.orderID, qr.getStringExtra("orderId"));
        assertEquals(toScan.takeOverCode, qr.getStringExtra("takeOverCode"));
        // The QR screen gets type 1, the order's state 8 and its take-over code; takeOver on the
        // server with that code lets the reloaded row read 待评价.
        assertEquals(1, qr.getIntExtra("type", 0));
        assertEquals(8, qr.getIntExtra("orderState", 0));
        assertTrue(AppTests.server().takeOver(toScan.orderID, toScan.takeOverCode));
        returnFrom(qr, Activity.RESULT_OK);
        AppTests.waitUntil(() -> count(tab, 0) == 4 && row(page(tab, 0), 2).contains("待评价"));

        // Comment: the comment screen gets the order, its goods and courier; the order then shows as done.
        rows(page(tab, 0)).get(0).findViewById(R.id.txt_product_count).performClick();
        Intent comment = shadowOf(root).getNextStartedActivity();
        assertEquals(ProductOrderCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(toComment.orderID, comment.getStringExtra("orderId"));
        // The title lists each item name followed by CRLF.
        assertEquals("矿泉水\r\n", comment.getStringExtra("title"));
        assertEquals("王小七", comment.getStringExtra("sevenName"));
        ProductOrderCommentActivity writer = Robolectric.buildActivity(ProductOrderCommentActivity.class, comment).setup().get();
        writer.findViewById(R.id.btn_submit).performClick();
        AppTests.waitUntil(() -> writer.isFinishing());
        returnFrom(comment, Activity.RESULT_OK);
        AppTests.waitUntil(() -> count(tab, 0) == 4 && row(page(tab, 0), 0).equals("好邻居超市\n已完成\n" + GOODS));

        // A row opens the order's detail.
        OrderListFragment all = page(tab, 0);
        PListView list = (PListView) all.getView().findViewById(R.id.listview);
        // Position 1 opens the order of adapter row 0: the click position runs one ahead of the
        // adapter row.
        list.performItemClick(rows(all).get(0), 1, 0);
        Intent detail = shadowOf(root).getNextStartedActivity();
        assertEquals(ProductOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(toComment.orderID, detail.getStringExtra("orderId"));
    }
}
