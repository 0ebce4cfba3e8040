/*
 * Starts a one-product checkout when a row's buy button is tapped. It copies the shop details from
 * the tapped product into a new cart, puts the product in it as its only item with a count of 1,
 * and opens ProductBuyConfirmActivity through the owning activity.
 */
package com.sellalio.app.special007.ui.panicbuying;

import android.os.Bundle;
import android.view.View;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.sellalio.app.special007.http.resp.ShopListResp.ShopBean;
import com.sellalio.app.special007.ui.cart.buy.ProductBuyConfirmActivity;

import java.util.ArrayList;

class BuyNowClickListener implements View.OnClickListener {
	final PanicBuyingActivity activity;

	BuyNowClickListener(PanicBuyingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The product is the object ProductAdapter stored as the button's tag when it bound the
		// row.
		ProductItem product = (ProductItem) view.getTag();
		ShopBean shop = new ShopBean(product.getAccountID(),
				product.getRealName(), product.getShopsPicS(),
				product.getSendmoney(), product.getTelphone(),
				product.getMphone(), product.getCorpAddress(),
				product.getGpsDistance(), product.getShopstype());

		ShopCartBean shopCart = new ShopCartBean(shop);
		// Whether the new cart comes with a list or not, it ends up holding only this product.
		if (shopCart.getProductList() == null) {
			shopCart.setProductList(new ArrayList<ProductItem>());
		} else {
			shopCart.getProductList().clear();
		}

		// These setters change the same ProductItem the grid shows, so its counts stay at 1
		// afterwards.
		product.setBuyCount(1);
		product.setCartNumber(1);
		shopCart.getProductList().add(product);
		Bundle bundle = new Bundle();
		bundle.putSerializable("buyInfo", shopCart);
		bundle.putInt("shopCartMode", 2);
		bundle.putString("productId", product.getRackingID());

		activity.openActivity(ProductBuyConfirmActivity.class, bundle);
	}
}
