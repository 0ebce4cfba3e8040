/*
 * Keeps a shopping cart with one entry per shop, stored as a Gson JSON list under a single
 * ShareUtils key, and shows request failures as toasts. addToCart and removeFromCart each read the
 * whole list through getShopCartList, change it in memory, and write the whole list back. Entries
 * are matched by the shop's account ID, ignoring case. After clearShopCart deletes the key,
 * getShopCartList returns null.
 */
package com.sellalio.app.special007;

import android.text.TextUtils;

import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.sellalio.app.special007.util.ShareUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CartBaseActivity extends BaseActivity{
	// 清空保存的购物车
	public void clearShopCart(){
		ShareUtils.remove(this, "Shop_cart_File-key_User_id");
	}
	
	/**
	 * Maps the failure codes the request handlers send. Codes 800 (network), 801 (parse) and 802
	 * (IO) each show a fixed string, and 803 shows the server's text passed in operation. Any
	 * other code only hides the loading view.
	 */
	public void onFailure(int statusCode, String operation){
		hideLoading();
		switch (statusCode) {
		case 800:
			showToast(getString(R.string.net_err));
			break;
		case 801:
			showToast(getString(R.string.parse_err));
			break;
		case 802:
			showToast(getString(R.string.io_err));
			break;
		case 803:
			showToast(operation);
			break;
		default:
			break;
		}
	}
	
	public void removeFromCart(ShopCartBean cartBean){
		List<ShopCartBean> shopCartList = getShopCartList();
		if(shopCartList != null){
			for (int i = 0; i < shopCartList.size(); i++) {
				// Only the first entry with the same account ID is removed. If none matches, the
				// unchanged list is still written back.
				if(cartBean.getShopInfo().getAccountID().equalsIgnoreCase(shopCartList.get(i).getShopInfo().getAccountID())){
					shopCartList.remove(i);
					break;
				}
			}
			// 转换成json,保存在文件里
			Gson gson = new Gson();
			try {
				String cart = gson.toJson(shopCartList, new ShopCartListTokenB(this).getType());
				ShareUtils.putString(this, "Shop_cart_File-key_User_id", cart);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public List<ShopCartBean> getShopCartList(){
		// 从文件中读出来
		String readCart = ShareUtils.getString2(this, "Shop_cart_File-key_User_id");
		List<ShopCartBean> shopCartList = null;
		// A missing or empty string and JSON that fails to parse both leave the result null, so
		// callers must treat null as an empty cart.
		if(!TextUtils.isEmpty(readCart)){
			Gson gson = new Gson();
			try {
				shopCartList = gson.fromJson(readCart, new ShopCartListTokenA(this).getType());
			} catch (Exception e) {
			}
		}
		return shopCartList;
	}
	
	public void addToCart(ShopCartBean cartBean) {
		boolean found = false;
		// 取得json
		List<ShopCartBean> shopCartList = getShopCartList();
		if (shopCartList != null) {
			for (int i = 0; i < shopCartList.size(); i++) {
				// An existing entry for the same shop is replaced whole by cartBean, not merged,
				// so adding a shop that is already present keeps a single entry for it.
				if(cartBean.getShopInfo().getAccountID().equalsIgnoreCase(shopCartList.get(i).getShopInfo().getAccountID())){
					shopCartList.set(i, cartBean);
					found = true;
					break;
				}
			}
			if(!found){
				shopCartList.add(cartBean);
			}
		} else {
			shopCartList = new ArrayList<ShopCartBean>();
			shopCartList.add(cartBean);
		}
		// 转换成json,保存在文件里
		Gson gson = new Gson();
		try {
			String cart = gson.toJson(shopCartList, new ShopCartListTokenC(this).getType());
			ShareUtils.putString(this, "Shop_cart_File-key_User_id", cart);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
