package com.sellalio.app.special007.ui.cart;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.sellalio.app.special007.http.resp.ShopListResp.ShopBean;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

/** Carts of the seeded shops, kept on the device as the product screens keep them (CartBaseActivity.addToCart). */
public final class CartTests {

    private CartTests() {
    }

    /** A product of the catalogue (seed.json) as the product list gives it, counted in the cart. */
    public static ProductItem item(String rackingID, String name, String price, int count) {
        ProductItem item = new ProductItem("件", price, "0", price, count, "", rackingID, name, "c" + rackingID.substring(1));
        item.setCartNumber(count);
        return item;
    }

    public static ShopCartBean cart(String shopId, String shopName, ProductItem... items) {
        ShopCartBean cart = new ShopCartBean(new ShopBean(shopId, shopName, "", "", "", "", "", "", "1"));
        cart.setProductList(new ArrayList<ProductItem>(Arrays.asList(items)));
        return cart;
    }

    /** Keeps the carts on the device. */
    public static void save(ShopCartBean... carts) {
        CartActivity keeper = Robolectric.buildActivity(CartActivity.class).create().get();
        for (ShopCartBean cart : carts) {
            keeper.addToCart(cart);
        }
    }
}
