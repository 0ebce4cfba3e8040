/*
 * Drives CartActivity under Robolectric over carts saved on the device by CartTests.save. Each
 * test seeds carts, opens the screen, waits until the list shows text, and reads the list back as
 * newline-joined text. Rows are found by product name through a depth-first view search, and the
 * buttons in them are clicked. Quantities are then read from the activity's own cart list rather
 * than from the screen. The first test follows quantity changes down to an emptied cart; the
 * second follows checkout of one shop through sign-in to the confirm screen and back.
 */
package com.sellalio.app.special007.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.sellalio.app.special007.ui.cart.buy.ProductBuyConfirmActivity;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart: one row a shop, quantities, clearing it, and checking out one shop. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /**
     * setup() alone returns before the saved carts are listed, so the helper waits until shown()
     * gives text; callers must seed at least one cart first.
     */
    private static CartActivity open() throws Exception {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppTests.waitUntil(() -> !shown(activity).isEmpty());
        return activity;
    }

    /**
     * Returns "" whenever the list view is not VISIBLE, which open() relies on to tell a listed
     * cart from an empty one.
     */
    private static String shown(CartActivity activity) {
        AppTests.advance(100);
        return activity.listView.getVisibility() == View.VISIBLE ? AppTests.texts(activity.listView) : "";
    }

    /** The product's row in the cart. */
    private static View product(CartActivity activity, String name) {
        AppTests.advance(100);
        return find(activity.listView, name);
    }

    /**
     * Depth-first search for the first view with id textView_productName whose text is exactly the
     * name. The match's grandparent is taken as the row, so a layout that changes the nesting
     * depth makes this return the wrong view. It returns null when no product has the name, and
     * tap() then fails on it.
     */
    private static View find(View view, String name) {
        if (view.getId() == R.id.textView_productName && name.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent().getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the button with this id inside the named product's row.
     */
    private static void tap(CartActivity activity, String name, int button) throws Exception {
        product(activity, name).findViewById(button).performClick();
        // A decrease reloads the cart on a worker thread.
        Thread.sleep(100);
        AppTests.advance(100);
    }

    private static int count(CartActivity activity, String shopId, String rackingID) {
        for (ShopCartBean cart : activity.getShopCartList()) {
            // The shop check sits in the loop condition, so for another shop's cart the loop body
            // never runs.
            for (int i = 0; cart.getShopInfo().getAccountID().equals(shopId) && i < cart.getProductList().size(); i++) {
                if (cart.getProductList().get(i).getRackingID().equals(rackingID)) {
                    return cart.getProductList().get(i).getCartNumber();
                }
            }
        }
        // Returns 0 for a product that is not in the cart, which is how a removed product is seen,
        // e.g. after 薯片 goes down from 1.
        return 0;
    }

    @Test
    public void theCartShowsEachShopAndItsQuantitiesChangeUntilItIsCleared() throws Exception {
        // Shop s1 holds 2×2.00 + 1×6.50 = 10.50 over 3 items, and shop s2 holds one 9.90 apple; s1
        // is saved first and is listed first.
        CartTests.save(CartTests.cart("s1", "好邻居超市", CartTests.item("r101", "矿泉水", "2.00", 2),
                CartTests.item("r102", "薯片", "6.50", 1)), CartTests.cart("s2", "鲜果园", CartTests.item("r201", "苹果", "9.90", 1)));
        CartActivity activity = open();
        String shown = shown(activity);
        assertTrue(shown, shown.startsWith("好邻居超市\n矿泉水\n￥:2.00\n￥:2.00\n2\n薯片\n￥:6.50\n￥:6.50\n1\n共 3 件商品\n￥:10.50\n结算\n"
                + "鲜果园\n苹果\n"));

        // One more water gives 3×2.00 + 6.50 = 12.50 over 4 items.
        tap(activity, "矿泉水", R.id.imageButton_cartUp);
        assertTrue(shown(activity).contains("共 4 件商品\n￥:12.50"));
        assertEquals(3, count(activity, "s1", "r101"));
        tap(activity, "矿泉水", R.id.imageButton_cartDown);
        assertEquals(2, count(activity, "s1", "r101"));
        // Down to none, a product leaves its cart; a shop left with none leaves the list.
        tap(activity, "薯片", R.id.imageButton_cartDown);
        assertEquals(0, count(activity, "s1", "r102"));
        tap(activity, "苹果", R.id.imageButton_cartDown);
        // Awaited, since the list may still show the old rows when tap returns; what is left is s1
        // with 2 waters, 2×2.00 = 4.00.
        AppTests.waitUntil(() -> shown(activity).startsWith("好邻居超市\n矿泉水\n￥:2.00\n￥:2.00\n2\n共 2 件商品\n￥:4.00\n结算\n"));
        assertTrue(!shown(activity).contains("鲜果园"));

        // The right-hand button asks before clearing, and the negative answer must leave the list
        // as it was.
        activity.findViewById(R.id.button_right).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否现在清空购物车", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTests.advance(100);
        assertTrue(shown(activity).contains("矿泉水"));
        activity.findViewById(R.id.button_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After a confirmed clear, the list is hidden, the empty view is shown, and the activity's
        // cart list becomes null, not an empty list.
        AppTests.waitUntil(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.listView.getVisibility());
        assertNull(activity.getShopCartList());
    }

    @Test
    public void checkingOutAShopNeedsSignInAndTheBoughtCartIsGoneOnReturn() throws Exception {
        // Kept in a variable so the same cart can be removed later, as the confirm screen would
        // remove it.
        ShopCartBean fruit = CartTests.cart("s2", "鲜果园", CartTests.item("r201", "苹果", "9.90", 2));
        CartTests.save(CartTests.cart("s1", "好邻居超市", CartTests.item("r103", "可乐", "3.00", 1)), fruit);
        CartActivity activity = open();
        // The fruit shop is the second row because it was saved second.
        View fruitRow = activity.listView.getChildAt(1);
        fruitRow.findViewById(R.id.textView_WaitForOrder).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Signed out, the checkout shows a toast and opens sign-in instead of the confirm screen.
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppTests.signIn(1);
        fruitRow.findViewById(R.id.textView_WaitForOrder).performClick();
        // Signed in, the same click starts the confirm screen for result with request code 1. It
        // carries only that shop's cart as buyInfo, with its quantity of 2.
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProductBuyConfirmActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals(1, buy.requestCode);
        ShopCartBean buyInfo = (ShopCartBean) buy.intent.getSerializableExtra("buyInfo");
        assertEquals("s2", buyInfo.getShopInfo().getAccountID());
        assertEquals(2, buyInfo.getProductList().get(0).getCartNumber());

        // The order made, the confirm screen dropped that shop's cart and reports OK.
        activity.removeFromCart(fruit);
        // Returning RESULT_OK for request 1 makes the cart reload: the fruit shop is gone and the
        // other shop stays.
        shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_OK, null);
        AppTests.waitUntil(() -> !shown(activity).contains("鲜果园") && shown(activity).contains("可乐"));
    }
}
