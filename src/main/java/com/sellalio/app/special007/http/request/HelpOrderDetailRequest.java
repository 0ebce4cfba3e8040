/*
 * Fetches the detail of one help-buy order by posting its ID together with the saved location and,
 * when a user ID is saved, the saved account credentials. The reply is parsed as
 * ProductOrderDeatilResp and routed through onResult to handleResponse, which reports success only
 * when state is true. Failures use codes 800 for transport errors, 801 when reading the reply
 * throws, 802 for a null reply, and 803 for state false with the server's text.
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

public class HelpOrderDetailRequest extends JsonResponseHandler {
	public HelpOrderDetailRequest(Context context, ResultCallback<ProductOrderDeatilResp> callback) {
		super(context, ProductOrderDeatilResp.class, callback);
	}

	@Override
	protected void onRequestError(VolleyError error) {
		System.err.println(error);
		if (error instanceof NetworkError) {
		} else if (error instanceof ServerError) {
		} else if (error instanceof AuthFailureError) {
		} else if (error instanceof ParseError) {
		} else if (error instanceof NoConnectionError) {
		} else if (error instanceof TimeoutError) {
		}

		// Every VolleyError subtype ends here with code 800, because the type checks above do
		// nothing. The message is "NULL" when error is null.
		notifyFailure(800, error == null ? "NULL" : error.getMessage());
	}

	@Override
	protected void onResult(Serializable response) {
		handleResponse((ProductOrderDeatilResp) response);
	}

	protected void handleResponse(ProductOrderDeatilResp response) {
		if (response != null) {
			try {
				if (response.isState()) {
					notifySuccess(response);
				} else {
					notifyFailure(803, response.getException());
				}
			} catch (Exception e) {
				notifyFailure(801, "Response format error");
			}
		} else {
			notifyFailure(802, "Response is null!");
		}

	}

	/**
	 * 订单详情
	 *
	 * @param orderID
	 *            订单id
	 */
	public void fetchOrderDetail(String orderID) {
		KeyValueList list = new KeyValueList();
		// Credentials are sent only when a user ID is saved, so a request without one carries just
		// the location and the order ID.
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))) {
			list.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			list.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}

		// Longitude and latitude are read from the saved values on each call and are not cached in
		// this object.
		list.put("mLongitude", ShareUtils.getString2(context, "key_Longitude"));
		list.put("mLatidude", ShareUtils.getString2(context, "key_Latitude"));

		list.put("rorderID", orderID);

		post("http://app.shop.example:8080/007/helpBuyGoodsOrderDetail.shtml", list.toString());
	}
}
