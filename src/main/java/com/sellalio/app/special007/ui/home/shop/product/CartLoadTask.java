/*
 * Runs on the background thread that ProductDetailActivity.loadCart starts, and sets the
 * activity's cart to the saved cart whose shop account ID matches shopId, ignoring case, or to a
 * new cart built from shopInfo.
 */
package com.sellalio.app.special007.ui.home.shop.product;

import com.sellalio.app.special007.http.resp.ShopCartBean;

import java.util.List;

/**
 * Picks the saved cart of the current shop, or starts a new one for it.
 */
class CartLoadTask implements Runnable {

    final ProductDetailActivity activity;

    CartLoadTask(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<ShopCartBean> cartList = activity.getShopCartList();
        if (cartList != null) {
            for (ShopCartBean bean : cartList) {
                // There is no break, so if several saved carts match, the last one wins.
                if (bean.getShopInfo().getAccountID().equalsIgnoreCase(activity.shopId)) {
                    activity.cart = bean;
                }
            }
            // The list is emptied after the search.
            cartList.clear();
        }
        // This covers both a null list and no matching shop.
        if (activity.cart == null) {
            activity.cart = new ShopCartBean(activity.shopInfo);
        }
    }
}
