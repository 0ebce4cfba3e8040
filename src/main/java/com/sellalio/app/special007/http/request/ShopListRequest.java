/*
 * Fetches one page of shops, ten at a time, optionally filtered by shop type, and writes the
 * server's total into the owning ShopListActivity. requestShopList posts the paging and location
 * parameters. The reply goes through onResult into handleResponse, which updates
 * activity.firstPage before notifying success. Transport errors go to onRequestError.
 */
package com.sellalio.app.special007.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sellalio.app.special007.http.JsonResponseHandler;
import com.sellalio.app.special007.http.KeyValueList;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.ShopListResp;
import com.sellalio.app.special007.ui.home.shoplist.ShopListActivity;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class ShopListRequest extends JsonResponseHandler {

	/**
	 * Activity whose firstPage field handleResponse reads and overwrites; it must be non-null when
	 * a successful reply arrives.
	 */
	private ShopListActivity activity;
	/**
	 * Holds the same context given to the base; requestShopList reads stored values through it.
	 */
	private Context context4;

	public ShopListRequest(Context context, ShopListActivity activity, ResultCallback<ShopListResp> callback) {
		super(context, ShopListResp.class, callback);
		this.context4 = context;
		this.activity = activity;
	}
	
	@Override
	protected void onRequestError(VolleyError error) {
		if (error instanceof NetworkError) {
		} else if (error instanceof ServerError) {
		} else if (error instanceof AuthFailureError) {
		} else if (error instanceof ParseError) {
		} else if (error instanceof NoConnectionError) {
		} else if (error instanceof TimeoutError) {
		}

		// Every transport error becomes code 800; a null error gives "NULL".
		notifyFailure(800, error == null ? "NULL" : error.getMessage());
	}
	
	protected void handleResponse(ShopListResp t) {
		if (t != null) {
			try {
				if (t.isState()) {
					// firstPage is replaced by the server total only while it is 0 or 1. For
					// example, firstPage 1 and total 37 give 37, and later replies leave it alone
					// unless the total was itself 0 or 1.
					if(activity.firstPage == 1 || activity.firstPage == 0 ){
						activity.firstPage = t.getTotal();
					}
					notifySuccess(t);
				} else {
					notifyFailure(803, t.getException());
				}
			} catch (Exception e) {
				// Any exception in the try block becomes code 801, including one raised by the
				// activity access above.
				notifyFailure(801, "Response format error");
			}
		} else {
			notifyFailure(802, "Response is null!");
		}
	}
	
	public void requestShopList(int pageNumber, String shopType) {
		KeyValueList params = new KeyValueList();
		if (!TextUtils.isEmpty(ShareUtils.getString2(context4, "key_User_id")))
		{
			params.put("accountID", ShareUtils.getString2(context4, "key_User_id"));
			params.put("passWord", ShareUtils.getString2(context4, "key_User_r_Pwd"));
		}
		params.put("longitude", ShareUtils.getString2(context4,  "key_Longitude"));
		params.put("latidude", ShareUtils.getString2(context4,  "key_Latitude"));
		// The page number is sent as text, while pageSize goes through putInt as 10.
		params.put("currentPage", pageNumber + "");
		params.putInt("pageSize", 10);
		
		if(!TextUtils.isEmpty(shopType)){//店铺类型，可空。
			params.put("shopType", shopType);
		}
		
		post("http://api.shop.example:8080/app/shopList.shtml", params.toString());
	}

	@Override
	protected void onResult(Serializable response) {
		// The cast assumes a ShopListResp, matching the class given to the base.
		handleResponse((ShopListResp) response);
	}

}
