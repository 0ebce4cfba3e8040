/*
 * Opens a screen for the tapped favourite shop, choosing by the shop's type field: a type of "0",
 * compared ignoring case, opens ShopInfoActivity, and anything else, including empty or null,
 * opens ProductListActivity.
 */
package com.sellalio.app.special007.ui.me.fav;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.http.resp.ShopListResp.ShopBean;
import com.sellalio.app.special007.ui.home.shop.ProductListActivity;
import com.sellalio.app.special007.ui.home.shop.info.ShopInfoActivity;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

	final MyFavShopFragment fragment;

	ShopItemClickListener(MyFavShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition goes through the adapter, so this cast relies on ShopListAdapter
		// returning ShopBean items.
		ShopBean shop = (ShopBean) parent.getItemAtPosition(position);
		if (shop != null) {
			if (!TextUtils.isEmpty(shop.getShopstype())
					&& shop.getShopstype().equalsIgnoreCase("0")) {
				Intent i = new Intent(fragment.getActivity(),
						ShopInfoActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("shopId", shop.getAccountID());
				i.putExtra("shopName", shop.getRealName());
				fragment.startActivity(i);
			} else {
				Intent i = new Intent(fragment.getActivity(),
						ProductListActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("shopId", shop.getAccountID());
				i.putExtra("shopName", shop.getRealName());
				// Only this branch also passes the whole ShopBean, which putExtra accepts only
				// because ShopBean is Serializable or Parcelable.
				i.putExtra("shopInfo", shop);
				fragment.startActivity(i);
			}
		}
	}

}
