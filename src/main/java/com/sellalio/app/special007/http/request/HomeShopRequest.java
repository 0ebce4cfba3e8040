/*
 * Requests recommended shops near the stored longitude and latitude, adding credentials when a
 * user ID is saved. Outcomes go straight to the HomeFragment given at construction. A true state
 * hands the shop list to fragment.showShopList. A false state, an exception, a null reply or a
 * transport error each call fragment.showLoadError. The fragment must still accept those calls
 * whenever the reply or error arrives.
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
import com.sellalio.app.special007.http.resp.HomeShopRes;
import com.sellalio.app.special007.ui.home.HomeFragment;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

/**
 * 推荐商家列表请求
 * 
 * 
 */
public class HomeShopRequest extends JsonResponseHandler {
	/**
	 * The same Context given to super, used to read stored location and credentials.
	 */
	private Context requestContext;
	/**
	 * Receives every outcome, so it is called from both the result and the error path.
	 */
	private HomeFragment fragment;

	public HomeShopRequest(Context context,HomeFragment fragment) {
		// No callback is passed here; the fragment calls below are what surface the result.
		super(context, HomeShopRes.class);
		requestContext = context;
		this.fragment = fragment;
	}

	/***
	 * 推荐商家列表请求
	 */
    public void requestRecommendShops(){
    	KeyValueList params = new KeyValueList();
		// 将用户名密码经纬度封装到请求服务器
		params.put("longitude", ShareUtils.getString2(requestContext, "key_Longitude"));
		params.put("latidude",ShareUtils.getString2(requestContext, "key_Latitude"));
		// Location is always sent; credentials only when a user ID is stored.
		if (!TextUtils.isEmpty(ShareUtils.getString2(requestContext, "key_User_id"))) {
			params.put("accountID", ShareUtils.getString2(requestContext, "key_User_id"));
			params.put("passWord", ShareUtils.getString2(requestContext, "key_User_r_Pwd"));
		}
		// http请求
		post("http://app.shop.example:8080/app/recommendShopsList.shtml", params.toString());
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
		// 通知有错误
		this.notifyFailure(800, error == null ? "NULL"
				: error.getMessage());
		// notifyFailure runs first, then the fragment shows its error state.
		fragment.showLoadError();
	}

	/**
	 * Never calls notifySuccess or notifyFailure; success hands only getShopsList() to the
	 * fragment, and every other case shows the load error.
	 */
	protected void handleResponse(HomeShopRes response) {
		if (response != null) {// 有信息返回
			try {
				// 判断state是否成功
				if (response.isState()) {
					fragment.showShopList(response.getShopsList());
				} else {
					fragment.showLoadError();
				}
			} catch (Exception e) {
				fragment.showLoadError();
			}
		} else {
			fragment.showLoadError();
		}
	}

	@Override
	protected void onResult(Serializable response) {
		// Cast must match HomeShopRes.class given to super.
		this.handleResponse((HomeShopRes) response);
	}
}
