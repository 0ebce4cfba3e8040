/*
 * Rebuilds the activity's cart state off the main thread. It walks the list from getShopCartList,
 * keeps the entry whose shop account ID matches the activity's shopId, and sums item counts across
 * every shop's entries. It then clears the fetched list, falls back to an empty cart for this
 * shop, and posts message 11 so CartHandler shows the total.
 */
package com.sellalio.app.special007.ui.home.shop;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;
import com.sellalio.app.special007.http.resp.ShopCartBean;

import java.util.List;

class CartRefreshTask implements Runnable{
    final ProductListActivity activity;
    CartRefreshTask(ProductListActivity a){
        activity = a;
    }


    @Override
    public void run() {

        List<ShopCartBean> shopCartList = activity.getShopCartList();
        activity.cartTotal = 0;
        if(shopCartList != null){
            for (ShopCartBean shopCartBean : shopCartList) {
                // Matching ignores case, and when several entries match the last one wins; if none
                // match, a cart set by an earlier run is kept.
                if(shopCartBean.getShopInfo().getAccountID().equalsIgnoreCase(activity.shopId)){
                    activity.cart = shopCartBean;
                }
                for (ProductOrderDeatilResp.ProductItem productItem : shopCartBean.getProductList()) {
                    activity.cartTotal += productItem.getCartNumber();
                    if(activity.cartTotal > Integer.MAX_VALUE){
                        activity.cartTotal = Integer.MAX_VALUE;
                    }
                }
            }
            shopCartList.clear();
        }
        if(activity.cart == null){
            activity.cart = new ShopCartBean(activity.shopInfo);
        }
        // Handled by CartHandler on the main thread
        activity.cartHandler.sendEmptyMessage(11);
    }
}
