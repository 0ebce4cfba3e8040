/*
 * Loads the details of a single order and passes a ProductOrderDeatilResp to the callback.
 * requestOrderDetail posts the stored credentials and the order id. onRequestError and onResult
 * receive the reply, and handleResponse turns it into success or failure code 800, 801, 802 or
 * 803.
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
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class ProductOrderDetailRequest extends JsonResponseHandler {

	public ProductOrderDetailRequest(Context context,
			ResultCallback<ProductOrderDeatilResp> requestCallback) {
		super(context, ProductOrderDeatilResp.class, requestCallback);
	}

	@Override
	protected void onRequestError(VolleyError errCode) {
		System.err.println(errCode);
		// error types are not handled separately
		if (errCode instanceof NetworkError) {
		} else if (errCode instanceof ServerError) {
		} else if (errCode instanceof AuthFailureError) {
		} else if (errCode instanceof ParseError) {
		} else if (errCode instanceof NoConnectionError) {
		} else if (errCode instanceof TimeoutError) {
		}
		// Code 800 covers every request error; when errCode is null the message is "NULL".
		notifyFailure(800,
				errCode == null ? "NULL" : errCode.getMessage());
	}

	protected void handleResponse(ProductOrderDeatilResp resp) {
		if (resp != null) {
			try {
				// Success needs a true state; a false state gives 803 with the server's text, and
				// any exception while checking gives 801.
				if (resp.isState()) {
					notifySuccess(resp);
				} else {
					notifyFailure(803, resp.getException());
				}
			} catch (Exception ex) {
				notifyFailure(801,
						"Response format error");
			}
		} else {
			notifyFailure(802, "Response is null!");
		}
	}

	public void requestOrderDetail(String order_id) {
		KeyValueList mKeyValueList = new KeyValueList();
		// The account fields are added only when a user id is stored.
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))) {
			mKeyValueList.put("accountID",
					ShareUtils.getString2(context, "key_User_id"));
			mKeyValueList.put("passWord",
					ShareUtils.getString2(context, "key_User_r_Pwd"));
		}

		// Only the order id is sent besides the credentials; no location fields are included.
		mKeyValueList.put("orderID", order_id);

		// This endpoint is under the shop path, not the 007 path the neighbouring requests use.
		String url = "http://app.shop.example:8080/shop/orderManageDetail.shtml";
		post(url, mKeyValueList.toString());
	}

	@Override
	protected void onResult(Serializable response) {
		// The cast matches the ProductOrderDeatilResp.class given to the base constructor, and
		// handleResponse then decides success or failure.
		handleResponse((ProductOrderDeatilResp) response);
	}
}
