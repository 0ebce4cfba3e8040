/*
 * Creates a recharge order for the chosen amount key and reports the result to the ResultCallback.
 * createRechargeOrder assembles the account fields, the stored phone, the amount key and a token
 * derived from the key and phone, then posts them. The base class then calls onResult, which casts
 * to ChargeMoneyPayInfoResp and maps the state to success or to code 803. Transport failures are
 * logged and reported as 800.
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
import com.sellalio.app.special007.http.resp.ChargeMoneyPayInfoResp;
import com.sellalio.app.special007.ui.cart.buy.md5.Md5Hex;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;
import java.util.Locale;

public class CreateRechargeOrderRequest extends JsonResponseHandler {

	public CreateRechargeOrderRequest(Context context, ResultCallback<ChargeMoneyPayInfoResp> action) {
		super(context, ChargeMoneyPayInfoResp.class, action);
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
		// The error is logged through VolleyLog before the failure is reported. The log call
		// dereferences error before the null test on the next line.
		VolleyLog.d("volley error %s", error.getLocalizedMessage());
		notifyFailure(800, error == null ? "NULL" : error.getMessage());	
	}

	/**
	 * The codes follow the sibling requests: 802 for null, 803 for a false state with the server's
	 * exception text, and 801 for an exception.
	 */
	protected void handleResponse(final ChargeMoneyPayInfoResp response) {
		if (response != null) {
			try {
				if (response.isState()) {// 状态值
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

	@Override
	protected void onResult(Serializable response) {
		handleResponse((ChargeMoneyPayInfoResp)response);
	}
	
	public void createRechargeOrder(String rechargeMoneyKey) {
        KeyValueList keyValueList = new KeyValueList();
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))) {
			keyValueList.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			keyValueList.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		// The phone is added even when no user id is stored. The token reads phone back from
		// keyValueList, so this put must come first.
		keyValueList.put("phone", ShareUtils.getString2(context, "key_User_Phone"));
		keyValueList.put("rechargeMoneyKey", rechargeMoneyKey);
		// token: upper-case hash of the last four characters of the upper-case hash of key + phone + salt
		String src = rechargeMoneyKey + keyValueList.get("phone") + "TOKEN_SALT";
		String md5 = Md5Hex.md5Hex(src).toUpperCase(Locale.getDefault());
		// A hash string ending in "EF12" keeps "EF12". A string of four or fewer characters is
		// used whole, so substring never gets a negative index.
		String md5_2 = md5.length() > 4 ? md5.substring(md5.length() - 4) : md5;
		String token = Md5Hex.md5Hex(md5_2).toUpperCase(Locale.getDefault());
		// The token is put last, after the values it was derived from.
		keyValueList.put("token", token);
        post("http://app.shop.example:8080/api/createRecharOrder.shtml", keyValueList.toString());
    }

}
