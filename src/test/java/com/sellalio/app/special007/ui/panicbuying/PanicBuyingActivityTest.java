/*
 * Covers the flash-sale screen. Each test adds sessions on the test server, timed relative to the
 * real clock, then opens the screen and switches tabs. The helpers wait on the loading dialog and
 * the grid, and every grid read advances the scheduler by 50 ms. A running session counts down to
 * its end and its button opens the buy-confirm screen. A future session counts down to its start
 * and its button records a reminder on the server. An ended session shows a toast and hides the
 * countdown and the button. The last test lets a start countdown run out and expects the sale to
 * open.
 */
package com.sellalio.app.special007.ui.panicbuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.sellalio.app.special007.ui.cart.buy.ProductBuyConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import server.Account;

/** The flash sale: one tab a session, its countdown, and remind or buy now by the session's phase. */
@RunWith(RobolectricTestRunner.class)
public class PanicBuyingActivityTest {

    /** A session of this test's own, from now + startMinutes to now + endMinutes. */
    private static String section(String name, double startMinutes, double endMinutes, String rackingID) {
        // Start and end are minutes from the current real time, turned into milliseconds and cut
        // to long. For example, 0.05 minutes becomes 3000 ms. The fixed pattern with Locale.US
        // gives the same text on any device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        AppTests.server().addSection(name, format.format(new Date(now + (long) (startMinutes * 60000))),
                format.format(new Date(now + (long) (endMinutes * 60000))), rackingID);
        return name;
    }

    private static PanicBuyingActivity open() throws Exception {
        PanicBuyingActivity activity = Robolectric.buildActivity(PanicBuyingActivity.class).setup().get();
        // Tabs and products arrive asynchronously. Both must be present before a test starts
        // tapping.
        AppTests.waitUntil(() -> activity.categoryLayout.getChildCount() > 0 && grid(activity).getCount() > 0);
        return activity;
    }

    /**
     * Taps the session's tab and waits for its products: until its loading dialog closes, as the
     * rows shown before may hold the same product.
     */
    private static void tab(PanicBuyingActivity activity, String name, String product) throws Exception {
        ViewGroup tabs = activity.categoryLayout;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (name.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
                // The dialog shown right after the click is the tab's loading dialog. Waiting only
                // for the product text could pass on rows left from the previous tab.
                Dialog loading = ShadowDialog.getLatestDialog();
                AppTests.waitUntil(() -> !loading.isShowing() && AppTests.texts(grid(activity)).contains(product));
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    private static GridView grid(PanicBuyingActivity activity) {
        // Each call advances the scheduler by 50 ms before reading the grid. Repeated reads
        // therefore also move the countdown along.
        AppTests.advance(50);
        return (GridView) activity.findViewById(R.id.productGrid);
    }

    private static View button(PanicBuyingActivity activity) {
        return grid(activity).getChildAt(0).findViewById(R.id.row_buyButton);
    }

    private static String text(PanicBuyingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachSessionCountsDownToItsStartOrEndAndOffersRemindOrBuyNow() throws Exception {
        Account account = AppTests.signIn(1);
        String running = section("进行中" + System.nanoTime(), -60, 60, "r102");
        String coming = section("未开始" + System.nanoTime(), 120, 180, "r301");
        String ended = section("已结束" + System.nanoTime(), -180, -120, "r202");
        PanicBuyingActivity activity = open();

        tab(activity, running, "薯片");
        assertEquals("距离本场结束还有", text(activity, R.id.statusText));
        // The session ends 60 minutes after it was created. One second later less than an hour is
        // left, so the hour reads 00 and the minute 59.
        AppTests.advance(1000);
        assertEquals("00", text(activity, R.id.hourText));
        assertEquals("59", text(activity, R.id.minuteText));
        String row = AppTests.texts(grid(activity));
        assertTrue(row, row.contains("￥:6.50") && row.contains("省 0.50元") && row.contains("库存:"));
        // the bar shows the share of the stock left
        ProductItem product = (ProductItem) grid(activity).getItemAtPosition(0);
        int stock = product.getInventory(), sold = Integer.parseInt(product.getSaleAmount());
        View bar = grid(activity).getChildAt(0).findViewById(R.id.row_progress);
        // The bar shows the stock left as a percentage of stock plus sold, rounded up. For
        // example, 3 in stock and 1 sold gives 75, and 1 in stock and 2 sold gives ceil(33.3) =
        // 34.
        assertEquals((int) Math.ceil(stock * 100f / (stock + sold)), ((ProgressBar) bar).getProgress());
        button(activity).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductBuyConfirmActivity.class.getName(), buy.getComponent().getClassName());
        // Buying from the sale goes to the confirm screen in cart mode 2. The intent carries the
        // session's racking id and a one-item cart for shop account s1.
        assertEquals(2, buy.getIntExtra("shopCartMode", 0));
        assertEquals("r102", buy.getStringExtra("productId"));
        ShopCartBean cart = (ShopCartBean) buy.getSerializableExtra("buyInfo");
        assertEquals("s1", cart.getShopInfo().getAccountID());
        assertEquals(1, cart.getProductList().get(0).getCartNumber());

        tab(activity, coming, "担担面");
        assertEquals("距离本场开始还有", text(activity, R.id.statusText));
        AppTests.advance(1000);
        // This session starts 120 minutes after creation, so after a second just under two hours
        // remain and the hour reads 01.
        assertEquals("01", text(activity, R.id.hourText));
        button(activity).performClick();
        AppTests.waitUntil(() -> remindedOf(account, "r301"));

        tab(activity, ended, "香蕉");
        // Opening an ended session shows a toast, and the countdown and row button are taken away.
        assertEquals("已经结束", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.countdownLayout).getVisibility());
        assertEquals(View.INVISIBLE, button(activity).getVisibility());
    }

    private static boolean remindedOf(Account account, String rackingID) {
        // A reminder counts only if it matches both this account's id and the session's racking
        // id.
        for (Map<String, String> r : AppTests.server().reminders) {
            if (account.accountID.equals(r.get("accountID")) && rackingID.equals(r.get("rackingID"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void whenTheCountdownToTheStartRunsOutTheSaleOpens() throws Exception {
        open(); // an earlier visit, so that this one opens within the seconds left
        String soon = section("即将开始" + System.nanoTime(), 0.05, 60, "r103");
        PanicBuyingActivity activity = open();
        tab(activity, soon, "可乐");
        assertEquals("距离本场开始还有", text(activity, R.id.statusText));
        // Session times come from the real clock, so the test sleeps past the 3-second start in
        // real time. It then advances the scheduler so the countdown ticks notice the start and
        // switch to counting toward the end.
        Thread.sleep(3500);
        AppTests.advance(4000);
        assertEquals("距离本场结束还有", text(activity, R.id.statusText));
        button(activity).performClick();
        assertEquals(ProductBuyConfirmActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
