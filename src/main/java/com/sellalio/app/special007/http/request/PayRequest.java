/*
 * Pays for an order using a verification code and reports the server's NormalResp to the callback.
 * buildRequest gathers the stored credentials and phone number, adds the order and code, and
 * derives a token from them before posting. The reply flows through onRequestError or onResult
 * into handleResponse, which produces a single notifySuccess or a failure code between 800 and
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
import com.android.volley.VolleyLog;
import com.sellalio.app.special007.http.JsonResponseHandler;
import com.sellalio.app.special007.http.KeyValueList;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;
import com.sellalio.app.special007.ui.cart.buy.md5.Md5Hex;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;
import java.util.Locale;

public class PayRequest extends JsonResponseHandler {
	public PayRequest(Context context, ResultCallback<NormalResp> callback) {
		super(context, NormalResp.class, callback);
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

		VolleyLog.d("volley error %s", error.getLocalizedMessage());

		// Any request error is reported to the callback as code 800 with the error's message.
		notifyFailure(800, error == null ? "NULL" : error.getMessage());
	}

	@Override
	protected void onResult(Serializable response) {
		// Casts to the NormalResp type registered in the constructor.
		handleResponse((NormalResp) response);
	}

	protected void handleResponse(NormalResp response) {
		if (response != null) {
			try {
				// Failure 803 carries the server's exception text, and 801 covers an exception
				// thrown while checking the state.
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

	/** 支付 orderID=订单号,verificationCode=验证码,phoneNumber=手机号码,token=[手机号码，验证码,订单号]三个拼接一起，md5两次，每次变为大写 */
	public void buildRequest(String orderID, String verificationCode) {
		KeyValueList list = new KeyValueList();
		// Credentials are sent only when a user id is stored.
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))) {
			list.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			list.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}

		// The phone number is read once, so the phoneNumber field and the token are built from the
		// same value.
		String phoneNumber = ShareUtils.getString2(context, "key_User_Phone");
		list.put("phoneNumber", phoneNumber);

		list.put("verificationCode", verificationCode);

		list.put("orderID", orderID);

		// The token is phone, code and order concatenated in that order, MD5-hex hashed and
		// uppercased. For example "13800000000", "1234" and "A1" hash "138000000001234A1". A null
		// part turns into the text "null" in the concatenation.
		String token = Md5Hex.md5Hex(phoneNumber + verificationCode + orderID).toUpperCase(Locale.getDefault());
		// The second pass hashes the uppercase hex string from the first pass and uppercases it
		// again; the server must expect exactly this double hash.
		token = Md5Hex.md5Hex(token).toUpperCase(Locale.getDefault());
		list.put("token", token);

		post("http://app.shop.example:8080/007/007Pay.shtml", list.toString());
	}
}
