/*
 * Signs in, collects two products and one shop through FavRequest, then drives FavListActivity
 * through both of its tabs. The shop tab's row opens the shop. Load more on the products tab keeps
 * the same two rows, and a product row opens its detail page, where the favourite is switched off.
 * A pull-down refresh on the products tab then shows only the product that is still collected. The
 * helpers treat the first and last adapter positions of each PListView as header and footer, so
 * row i sits at adapter position i + 1.
 */
package com.sellalio.app.special007.ui.me.fav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.request.FavRequest;
import com.sellalio.app.special007.ui.home.shop.product.ProductDetailActivity;
import com.sellalio.app.special007.ui.home.shop.ProductListActivity;
import com.sellalio.app.special007.view.PListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Account;

/** Favourite products and shops: two tabs, refresh, load more, open one, remove one (from the product's page). */
@RunWith(RobolectricTestRunner.class)
public class FavListActivityTest {

    /** Collected as the product or shop page does it. */
    private static void collect(final Account account, int type, String id) throws Exception {
        // The size is read before the request so that the wait below looks for growth, not for a
        // fixed count; this works even if the account already has favourites.
        final int before = account.favourites.size();
        // In this test, type 1 is used for products and type 2 for shops.
        new FavRequest(AppTests.app(), null).collect(type, 1, id, "");
        // The request completes asynchronously, so the test polls the server-side list instead of
        // returning at once.
        AppTests.waitUntil(() -> account.favourites.size() > before);
    }

    private static PListView list(FavListActivity fav, int page) {
        // Page 0 is the products tab and page 1 is the shops tab; both are looked up by this
        // index.
        return (PListView) fav.fragments.get(page).getView().findViewById(R.id.lv_list);
    }

    private static int rows(PListView list) {
        // Two is subtracted for the header and the footer, so two favourites give an adapter count
        // of 4.
        return list.getAdapter().getCount() - 2;
    }

    private static String row(PListView list, int i) {
        // Skips the header at position 0; the text comes back newline-separated, which is what the
        // startsWith checks rely on.
        return AppTests.texts(list.getAdapter().getView(i + 1, null, list));
    }

    private static Intent tap(FavListActivity fav, PListView list, int i) {
        // Position and id are both i + 1, matching the header offset; the shadow then reports the
        // intent that the click started.
        list.performItemClick(list.getAdapter().getView(i + 1, null, list), i + 1, i + 1);
        return shadowOf(fav).getNextStartedActivity();
    }

    @Test
    public void favouritesOpenFromBothTabsAndARemovedOneGoesOnRefresh() throws Exception {
        Account account = AppTests.signIn(1);
        collect(account, 1, "r101");
        collect(account, 1, "r201");
        collect(account, 2, "s2");
        final FavListActivity fav = Robolectric.buildActivity(FavListActivity.class).setup().visible().get();
        final PListView products = list(fav, 0);
        // Rows arrive after an asynchronous load, so the test waits for both product rows.
        AppTests.waitUntil(() -> rows(products) == 2);
        assertTrue(row(products, 0).startsWith("矿泉水\n￥:2.00\n"));
        // The products tab is selected when the screen opens.
        assertTrue(fav.findViewById(R.id.tab_home).isSelected());

        // Clicking the shop tab moves the pager to page 1 and moves the selection from tab_home to
        // tab_frag.
        fav.findViewById(R.id.tab_frag).performClick();
        assertEquals(1, ((ViewPager) fav.findViewById(R.id.fav_viewpager)).getCurrentItem());
        assertTrue(fav.findViewById(R.id.tab_frag).isSelected());
        assertFalse(fav.findViewById(R.id.tab_home).isSelected());
        final PListView shops = list(fav, 1);
        AppTests.waitUntil(() -> rows(shops) == 1);
        assertTrue(row(shops, 0).startsWith("鲜果园\n"));
        // A shop row opens ProductListActivity, with the shop's id passed as "shopId".
        Intent shop = tap(fav, shops, 0);
        assertEquals(ProductListActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s2", shop.getStringExtra("shopId"));

        // load more: there is no second page, the rows stay
        products.getAdapter().getView(products.getCount() - 1, null, products).performClick();
        // Runs the scheduled load-more work; with no second page the count must still be 2
        // afterwards.
        AppTests.advance(500);
        AppTests.waitUntil(() -> rows(products) == 2);

        // The second product row is r201; its intent also carries "s2", the shop that r201 belongs
        // to on the test server.
        Intent product = tap(fav, products, 1);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("r201", product.getStringExtra("productId"));
        assertEquals("s2", product.getStringExtra("shopId"));
        final ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, product).setup().get();
        // The test waits for the product name to appear so that the collect button acts on a
        // loaded product; clicking it then removes the favourite.
        AppTests.waitUntil(() -> AppTests.texts(detail.getWindow().getDecorView()).contains("苹果"));
        detail.findViewById(R.id.product_collect).performClick();
        // The count drops from 3 to 2 (r101 and s2 remain).
        AppTests.waitUntil(() -> account.favourites.size() == 2);

        // A drag from y=10 to y=400, sharing one down time, is the pull-to-refresh gesture for
        // PListView.
        long t = SystemClock.uptimeMillis();
        products.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        products.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        products.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        // After the refresh only r101 is left on the products tab; the shop favourite is not
        // counted here.
        AppTests.waitUntil(() -> rows(products) == 1);
        assertTrue(row(products, 0).startsWith("矿泉水\n"));
    }
}
