/*
 * Handles replies that carry only a state, parsed as NormalResp. grabOrder is its request builder:
 * it posts an order ID with the stored latitude, longitude and, when a user ID is saved, the
 * account ID and password. onResult casts the reply for handleResponse, which calls notifySuccess
 * or failure 801, 802 or 803. Transport errors are printed and reported as 800.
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
import com.sellalio.app.special007.http.resp.NormalResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

/**
 * 普通请求，适用于返回数据为State的结构类
 * 
 */
public class NormalRequest extends JsonResponseHandler {
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param callback 回调函数
	 */
	public NormalRequest(Context context, ResultCallback<NormalResp> callback) {
		// NormalResp.class must match the cast in onResult.
		super(context, NormalResp.class, callback);
	}

	@Override
	protected void onRequestError(VolleyError error) {
		// Prints the error, the text null when the reference is null, before reporting 800.
		System.err.println(error);
		if (error instanceof NetworkError) {
		} else if (error instanceof ServerError) {
		} else if (error instanceof AuthFailureError) {
		} else if (error instanceof ParseError) {
		} else if (error instanceof NoConnectionError) {
		} else if (error instanceof TimeoutError) {
		}
		// 通知有错误
		this.notifyFailure(800,
				error == null ? "NULL" : error.getMessage());
	}

	/**
	 * Success passes the response on; a false state gives 803 with getException(), an exception
	 * gives 801 and null gives 802.
	 */
	protected void handleResponse(NormalResp response) {
		if (response != null) {// 有信息返回
			try {
				// 判断state是否成功
				if (response.isState()) {
					notifySuccess(response);
				} else {
					notifyFailure(803, response.getException());
				}
			} catch (Exception e) {
				// 发生异常
				notifyFailure(801,
						"Response format error");
			}
		} else {
			// 没有返回
			notifyFailure(802, "Response is null!");
		}
	}

	/**
	 * 抢单
	 * @param orderId
	 */
	public void grabOrder(String orderId) {
		KeyValueList params = new KeyValueList();
		// Credentials are added only when a user ID is stored; the order and location fields are
		// sent either way.
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))) {
			params.put("accountID", ShareUtils.getString2(context, "key_User_id"));  
			params.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		params.put("orderID", orderId);
		// Coordinates are read from storage at call time, so they reflect the last saved location,
		// not a fresh fix.
		params.put("mLatidude", ShareUtils.getString2(context, "key_Latitude"));// 纬度
		params.put("mLongitude", ShareUtils.getString2(context, "key_Longitude"));// 经度
		post("http://app.shop.example:8080/app/grabASingle.shtml", params.toString());
	}

	@Override
	protected void onResult(Serializable response) {
		// Cast to the type registered in the constructor.
		this.handleResponse((NormalResp) response);
	}
}
