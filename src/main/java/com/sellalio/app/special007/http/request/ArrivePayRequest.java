/*
 * Submits an in-store payment for a shop and reports the server's verdict to the callback. pay
 * fills the parameter list, including a double-MD5 token over shop id, verification code and
 * amount, and posts it. Replies go through onResult to handleResponse. Transport failures go to
 * onRequestError, which reports code 800.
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

public class ArrivePayRequest extends JsonResponseHandler{

	public ArrivePayRequest(Context context,
			ResultCallback<NormalResp> resultCallback) {
		super(context, NormalResp.class, resultCallback);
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
		// The empty instanceof chain leaves every error subclass on this same path: code 800 with
		// the error's message.
		notifyFailure(800, error==null?"NULL":error.getMessage());
	}
	
	protected void handleResponse(NormalResp response) {
		if (response == null) {
			notifyFailure(802, "Response is null!");
			return;
		}
		try {
			// A reply with state true is forwarded whole. State false yields 803 with the
			// getException() text, a null reply gives 802, and any exception while checking gives
			// 801.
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
		NormalResp response = (NormalResp)object;
		handleResponse(response);
	}
	
	/**
	 * "shopID": "",
	 * "verificationCode": "",
	 * "amount": "",
	 * "phoneNumber": "",
	 * "accountID": "",
	 * "token": "md5(md5(shopID+verificationCode+amount))", upper-cased
	 * @param shopID
	 * @param verificationCode
	 * @param amount
	 */
	public void pay(String shopID,String verificationCode,String amount){
		KeyValueList params = new KeyValueList();
		if(!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))){
			params.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			params.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		// The stored phone number is sent whether or not a user id exists; it is not inside the
		// credential check above.
		params.put("phoneNumber", ShareUtils.getString2(context, "key_User_Phone"));
		params.put("verificationCode",verificationCode);
		params.put("amount", amount);
		params.put("shopID", shopID);
		// The token is upper(md5Hex(upper(md5Hex(shopID + verificationCode + amount)))). The three
		// strings are joined with no separator, so "12", "3456" and "9.50" hash "1234569.50". Hex
		// digits contain no letter whose upper case changes with locale, so the default locale
		// does not alter the result.
		params.put("token", Md5Hex.md5Hex(Md5Hex.md5Hex(shopID + verificationCode+amount).toUpperCase(Locale.getDefault())).toUpperCase(Locale.getDefault()));
		this.post("http://app.shop.example:8080/api/arriveShopPay.shtml", params.toString());
	}

}
