/*
 * Drives the product detail screen under Robolectric, opening it with a product id, the shop id
 * and a shop record, and waiting on its loaded and cart fields before any check. The signed-in
 * test takes one product through the picture pager and the full-screen viewer, favouriting and
 * un-favouriting, adding to the cart twice and buying at once. After each tap it reads back the
 * activity's saved cart list. The second test checks that add and favourite lead to sign-in when
 * signed out, and that for a product id the server does not know, buy shows an error dialog and
 * add leaves the cart list null.
 */
package com.sellalio.app.special007.ui.home.shop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;
import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.sellalio.app.special007.http.resp.ShopListResp;
import com.sellalio.app.special007.image.ImagePageViewerActivity;
import com.sellalio.app.special007.ui.cart.CartActivity;
import com.sellalio.app.special007.ui.cart.buy.ProductBuyConfirmActivity;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.Account;

/** A product's page: pictures, favourite, add to cart, buy now, and what needs sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /**
     * AppTests.server() is called before building each time. The shop id "s1" put in the extras is
     * the account id that the buy-now ShopCartBean carries later.
     */
    private static ProductDetailActivity open(String productId) {
        AppTests.server();
        Intent intent = new Intent(AppTests.app(), ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("shopId", "s1");
        intent.putExtra("shopInfo", new ShopListResp.ShopBean("s1", "好邻居超市", "", "20", "", "13900000001", "", "", "1"));
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    private static String text(ProductDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int favourites(Account account) {
        return account.favourites.size();
    }

    @Test
    public void aSignedInUserSeesTheProductFavouritesItAddsItAndBuysItAtOnce() throws Exception {
        Account account = AppTests.signIn(1);
        ProductDetailActivity activity = open("r104");
        // Both conditions are awaited, so the later add and buy taps start with the product shown
        // and a cart object present.
        AppTests.waitUntil(() -> activity.loaded && activity.cart != null);
        assertEquals("牛奶 250ml", text(activity, R.id.product_title));
        assertEquals("￥:5.50", text(activity, R.id.product_price));
        assertEquals("￥:6.00", text(activity, R.id.product_market_price));
        assertEquals("销量:70", text(activity, R.id.product_sales));
        assertEquals("内蒙古", text(activity, R.id.product_area));
        // The indicator reads current picture over picture count, so 1/2 is the first of the two
        // images of r104. After setCurrentItem(1) it reads 2/2.
        assertEquals("1/2", text(activity, R.id.product_image_indicator));

        // The second picture, tapped, opens the full-screen viewer there.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.product_image_pager);
        pager.setCurrentItem(1);
        // The 500 ms advance lets the page change settle before the indicator and the tagged page
        // are read.
        AppTests.advance(500);
        assertEquals("2/2", text(activity, R.id.product_image_indicator));
        // The page is looked up by its tag, the integer 1, which is expected to match its position
        // in the pager. The viewer then gets that position and the full url list, whose item 1 is
        // the second picture.
        pager.findViewWithTag(1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals("http://shop.example:8080/img/r104b.png",
                ((ArrayList<?>) viewer.getSerializableExtra("url")).get(1));

        activity.findViewById(R.id.product_collect).performClick();
        AppTests.waitUntil(() -> favourites(account) == 1);
        assertEquals("r104", account.favourites.get(0).csid);
        // Waiting for collectType 1 makes sure the first tap's result has reached the screen, so
        // the second tap is expected to remove the favourite rather than add it again.
        AppTests.waitUntil(() -> activity.collectType == 1);
        activity.findViewById(R.id.product_collect).performClick();
        AppTests.waitUntil(() -> favourites(account) == 0);

        activity.findViewById(R.id.product_add).performClick();
        assertEquals("已经添加到购物车", ShadowToast.getTextOfLatestToast());
        // Two taps on add give one cart line with count 2, not two lines.
        activity.findViewById(R.id.product_add).performClick();
        ProductOrderDeatilResp.ProductItem saved = activity.getShopCartList().get(0).getProductList().get(0);
        assertEquals("r104", saved.getRackingID());
        assertEquals(2, saved.getCartNumber());

        // Buying at once takes this product alone, once; the saved cart stays as it is.
        activity.findViewById(R.id.product_buy).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductBuyConfirmActivity.class.getName(), buy.getComponent().getClassName());
        ShopCartBean buyInfo = (ShopCartBean) buy.getSerializableExtra("buyInfo");
        assertEquals("s1", buyInfo.getShopInfo().getAccountID());
        assertEquals(1, buyInfo.getProductList().size());
        assertEquals(1, buyInfo.getProductList().get(0).getCartNumber());
        // The saved cart is still at 2 after buy-now, and one more add gives 3. So buy-now built
        // its own one-item ShopCartBean with count 1 and left the cart alone.
        assertEquals(2, activity.getShopCartList().get(0).getProductList().get(0).getCartNumber());
        activity.findViewById(R.id.product_add).performClick();
        assertEquals(3, activity.getShopCartList().get(0).getProductList().get(0).getCartNumber());
        activity.findViewById(R.id.product_cart).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyButtonNeedsSignInAndAProductThatDidNotLoadCannotBeBought() throws Exception {
        // No signIn call is made here, so each tap below takes the signed-out path: a sign-in
        // prompt toast and a start of SignInActivity.
        ProductDetailActivity activity = open("r101");
        AppTests.waitUntil(() -> activity.loaded);
        activity.findViewById(R.id.product_add).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.product_collect).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppTests.signIn(1);
        // r999 is a product id the server has no record of, so the screen reports it with a toast
        // instead of showing a product.
        ProductDetailActivity gone = open("r999");
        AppTests.waitUntil(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        gone.findViewById(R.id.product_buy).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请求出错了,请返回稍候重试", shadowOf(dialog).getMessage().toString());
        gone.findViewById(R.id.product_add).performClick();
        // With no product loaded, add leaves the cart list null.
        assertTrue(gone.getShopCartList() == null);
    }
}
