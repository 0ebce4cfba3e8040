/*
 * Opens the product detail screen when a favourite product row is tapped. It packs the tapped
 * product, and a shop record built from that product's fields, into a Bundle.
 */
package com.sellalio.app.special007.ui.me.fav;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.http.resp.ShopListResp.ShopBean;
import com.sellalio.app.special007.ui.home.shop.product.ProductDetailActivity;

class FavProductClickListener implements AdapterView.OnItemClickListener {
	
	final MyFavProductFragment fragment;
	
	FavProductClickListener(MyFavProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		// The position is resolved through the list view itself; if the item there is null,
		// nothing opens.
		ProductItem product = (ProductItem) parent.getItemAtPosition(position);
		if(product != null){
			Bundle args = new Bundle();
			args.putString("shopId", product.getAccountID());
			// The shop record reuses the product's account id, which is the same value stored
			// under shopId.
			ShopBean shop = new ShopBean(product.getAccountID(),
					product.getRealName(),
					product.getShopsPicS(),
					product.getSendmoney(),
					product.getTelphone(), 
					product.getMphone(), 
					product.getCorpAddress(), 
					product.getGpsDistance(),
					product.getShopstype());
			args.putSerializable("shopInfo", shop);
			args.putString("productId", product.getRackingID());
			args.putSerializable("product", product);
			fragment.openActivity(ProductDetailActivity.class, args);
		}
		
	}
	
}
