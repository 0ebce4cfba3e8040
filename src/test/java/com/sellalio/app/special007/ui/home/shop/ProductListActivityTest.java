/*
 * Drives one shop's product screen against the test server, opened with shop s1's extras. Helpers
 * read the visible rows as titles with cart counts, and tap a row's plus or minus by product
 * title, then wait for the cart badge to show the expected total. One test follows the cart across
 * two visits and on into the cart and product screens. The other narrows the list by category and
 * by a word returned from SearchActivity.
 */
package com.sellalio.app.special007.ui.home.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.sellalio.app.special007.http.resp.ShopListResp;
import com.sellalio.app.special007.ui.cart.CartActivity;
import com.sellalio.app.special007.ui.home.shop.product.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** One shop's products: categories, search, the local cart (+ and -), the way to a product and the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    static ProductListActivity open() throws Exception {
        AppTests.server();
        Intent intent = new Intent(AppTests.app(), ProductListActivity.class);
        intent.putExtra("shopId", "s1");
        intent.putExtra("shopName", "好邻居超市");
        // The bean's first argument is the account ID that the saved cart is later checked
        // against.
        intent.putExtra("shopInfo", new ShopListResp.ShopBean("s1", "好邻居超市", "", "20", "028-86000001",
                "13900000001", "成都市青羊区人民中路一段8号", "", "1"));
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        // Taps before both the products and the cart have loaded would find no rows, so opening
        // waits for both.
        AppTests.waitUntil(() -> activity.getProductList().size() > 0 && activity.getCart() != null);
        return activity;
    }

    /** The products as the list shows them, with the count in the cart when shown. */
    static String products(ProductListActivity activity) {
        // The advance lets the list lay out after a change. Only children on screen are read, so
        // rows scrolled out of view are left out.
        AppTests.advance(100);
        ListView list = (ListView) activity.findViewById(R.id.product_list_view);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.product_title);
            if (title != null) {
                View count = list.getChildAt(i).findViewById(R.id.product_count);
                // A count is added as "×n" only when its view is visible, e.g. two pluses on a
                // product give "<title>×2".
                out.append(((TextView) title).getText()).append(count.getVisibility() == View.VISIBLE
                        ? "×" + ((TextView) count).getText() : "").append(' ');
            }
        }
        return out.toString().trim();
    }

    /** Taps the button of the product's row; the badge then shows the count of the cart. */
    static void tap(ProductListActivity activity, String product, int button, String badge) throws Exception {
        tap(activity, product, button);
        AppTests.waitUntil(() -> badge.equals(badge(activity)));
    }

    static void tap(ProductListActivity activity, String product, int button) {
        ListView list = (ListView) activity.findViewById(R.id.product_list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.product_title);
            if (title != null && product.equals(((TextView) title).getText().toString())) {
                // button is a view id inside the row, such as R.id.action_plus or
                // R.id.action_minus.
                list.getChildAt(i).findViewById(button).performClick();
                return;
            }
        }
        // Fails the test when no visible row has that title.
        throw new AssertionError(product + " not shown");
    }

    private static String badge(ProductListActivity activity) {
        return ((TextView) activity.findViewById(R.id.cart_count)).getText().toString();
    }

    @Test
    public void plusAndMinusKeepTheShopsCartWhichTheNextVisitContinues() throws Exception {
        ProductListActivity activity = open();
        assertEquals("矿泉水 薯片 可乐 牛奶", products(activity));
        assertEquals("0", badge(activity));

        // The badge totals all items in the shop's cart: 1 and 2 after two waters, 3 after a cola,
        // then 2 after a minus on water.
        tap(activity, "矿泉水", R.id.action_plus, "1");
        tap(activity, "矿泉水", R.id.action_plus, "2");
        tap(activity, "可乐", R.id.action_plus, "3");
        tap(activity, "矿泉水", R.id.action_minus, "2");
        assertEquals("矿泉水×1 薯片 可乐×1 牛奶", products(activity));
        // A minus on a count of 1 drops the product from the saved cart, leaving only the water
        // entry, r101.
        tap(activity, "可乐", R.id.action_minus, "1");
        List<ShopCartBean> saved = activity.getShopCartList();
        assertEquals(1, saved.size());
        assertEquals("s1", saved.get(0).getShopInfo().getAccountID());
        assertEquals(1, saved.get(0).getProductList().size());
        assertEquals("r101", saved.get(0).getProductList().get(0).getRackingID());

        // A later visit shows the saved count and goes on from it.
        ProductListActivity again = open();
        // A second screen opened the same way reads the saved cart back, so the water's count of 1
        // survives between visits.
        assertEquals("矿泉水×1 薯片 可乐 牛奶", products(again));
        tap(again, "矿泉水", R.id.action_plus, "2");
        // The plus builds on the stored count, taking it from 1 to 2.
        assertEquals(2, again.getShopCartList().get(0).getProductList().get(0).getCartNumber());

        again.findViewById(R.id.cart_container).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        ListView list = (ListView) again.findViewById(R.id.product_list_view);
        // An item click on row 2 opens the detail of that product, r102, with the shop attached.
        list.performItemClick(null, 2, 2);
        Intent intent = shadowOf(again).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("r102", intent.getStringExtra("productId"));
        assertEquals("s1", intent.getStringExtra("shopId"));
        assertNotNull(intent.getSerializableExtra("shopInfo"));
    }

    @Test
    public void categoriesAndTheSearchWordNarrowTheProducts() throws Exception {
        ProductListActivity activity = open();
        ListView sorts = (ListView) activity.findViewById(R.id.sort_list_view);
        // The category list starts with an all-products entry ahead of the shop's two categories.
        assertEquals("全部\n饮料\n零食\n", AppTests.texts(sorts));
        // Row 2, the second real category, narrows the list to two products, and row 0 brings back
        // all four.
        sorts.performItemClick(sorts.getChildAt(2), 2, 2);
        AppTests.waitUntil(() -> "薯片 牛奶".equals(products(activity)));
        sorts.performItemClick(sorts.getChildAt(0), 0, 0);
        AppTests.waitUntil(() -> products(activity).split(" ").length == 4);

        activity.findViewById(R.id.search_btn).performClick();
        // Robolectric does not run the started screen, so the test builds SearchActivity from this
        // intent and hands its result back with receiveResult.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        SearchActivity searchScreen = Robolectric.buildActivity(SearchActivity.class, search.intent).setup().get();
        searchScreen.findViewById(R.id.search_btn).performClick();
        assertFalse("an empty word keeps the search open", searchScreen.isFinishing());
        ((EditText) searchScreen.findViewById(R.id.search_input)).setText("可");
        searchScreen.findViewById(R.id.search_btn).performClick();
        assertTrue(searchScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(searchScreen).getResultCode());
        // The result intent carries the word, after which only the matching product, here one, is
        // listed.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(searchScreen).getResultIntent());
        AppTests.waitUntil(() -> "可乐".equals(products(activity)));

        // Cancelling finishes with RESULT_CANCELED and no result intent.
        SearchActivity cancelled = Robolectric.buildActivity(SearchActivity.class).setup().get();
        cancelled.findViewById(R.id.search_cancel_btn).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertNull(shadowOf(cancelled).getResultIntent());
    }
}
