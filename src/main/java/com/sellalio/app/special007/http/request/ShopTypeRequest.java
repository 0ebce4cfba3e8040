/*
 * Requests the list of shop types and reports the parsed list, or a numbered failure, to the
 * callback. requestShopTypes posts the parameters. The reply flows through onResult into
 * handleResponse, and network failures flow through onRequestError.
 */
package com.sellalio.app.special007.http.request;

import android.content.Context;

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
import com.sellalio.app.special007.http.resp.ShopTypeResp;

import java.io.Serializable;

public class ShopTypeRequest extends JsonResponseHandler{

	
	public ShopTypeRequest(Context context,
			ResultCallback<ShopTypeResp> resultCallback) {
		super(context, ShopTypeResp.class, resultCallback);
	}
	
	public void requestShopTypes(){
		KeyValueList params = new KeyValueList();
		// areaNo is always empty, and no user credentials are sent.
		params.put("areaNo", "");
		this.post("http://app.shop.example:8080/api/shopTypeList.shtml", params.toString());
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
		// All error subclasses share code 800, as every instanceof branch is empty.
		notifyFailure(800, error==null?"NULL":error.getMessage());
	}

	
	protected void handleResponse(ShopTypeResp response) {
		if (response == null) {
			notifyFailure(802, "Response is null!");
			return;
		}
		try {
			// Success needs state true. Otherwise the result is 803 with getException(), 802 for
			// no reply, or 801 if checking throws.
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
		// A null reply passes the cast and is reported as 802.
		ShopTypeResp response = (ShopTypeResp)object;
		handleResponse(response);
	}
}
