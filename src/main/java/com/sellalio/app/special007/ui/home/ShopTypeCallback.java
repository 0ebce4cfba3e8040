/*
 * Receives the shop category response for HomeFragment and passes its list to showShopTypes, which
 * ignores a null or empty list. Failures are dropped, because onFailure has an empty body.
 */
package com.sellalio.app.special007.ui.home;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.ShopTypeResp;

class ShopTypeCallback implements ResultCallback<ShopTypeResp> {
	final HomeFragment homeFragment;

	ShopTypeCallback(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onFailure(int statusCode, String response) {
	}

	@Override
	public void onSuccess(ShopTypeResp result) {
		homeFragment.showShopTypes(result.getShopTypeList());
	}
}
