/*
 * Fetches one page of help-buy orders for the stored user and passes the parsed list, or a
 * numbered failure, to the callback. requestOrderList posts the page request. onResult casts the
 * reply and hands it to handleResponse, and network failures go through onRequestError.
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
import com.sellalio.app.special007.http.resp.XiaoqiSendOrderListResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class HelpBuyOrderListRequest extends JsonResponseHandler{

	public HelpBuyOrderListRequest(Context context,
			ResultCallback<XiaoqiSendOrderListResp> resultCallback) {
		super(context, XiaoqiSendOrderListResp.class, resultCallback);
	}
	

	public void requestOrderList(int page){
		KeyValueList params = new KeyValueList();
		if(!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))){
			params.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			params.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		// Pages are fixed at 20 entries. Page 3, for example, sends currentPage 3 with pageSize
		// 20, and page is passed through without a range check.
		params.putInt("currentPage", page);
		params.putInt("pageSize", 20);
		this.post("http://app.shop.example:8080/api/helpBuyGoodsOrderList.shtml", params.toString());
	}

	@Override
	protected void onRequestError(VolleyError error) {
		// Every error falls through the empty chain to code 800. A null error prints as null and
		// is reported as NULL.
		System.err.println(error);
		if (error instanceof NetworkError) {
		} else if (error instanceof ServerError) {
		} else if (error instanceof AuthFailureError) {
		} else if (error instanceof ParseError) {
		} else if (error instanceof NoConnectionError) {
		} else if (error instanceof TimeoutError) {
		}
		notifyFailure(800, error==null?"NULL":error.getMessage());
	}

	protected void handleResponse(XiaoqiSendOrderListResp response) {
		if (response == null) {
			notifyFailure(802, "Response is null!");
			return;
		}
		try {
			// Only state true counts as success. False reports 803 with getException(), and an
			// exception while checking reports 801.
			if (response.isState()) {
				notifySuccess(response);
			} else {
				notifyFailure(803, response.getException());
			}
		} catch (Exception e) {
			notifyFailure(801, "Response format error");
		}
	}

	@Override
	protected void onResult(Serializable object) {
		// The cast expects the response class given to the base constructor, and any other type
		// throws ClassCastException here. A null reply passes the cast and reaches the 802 check.
		XiaoqiSendOrderListResp response = (XiaoqiSendOrderListResp)object;
		handleResponse(response);
	}
}
