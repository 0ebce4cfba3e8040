/*
 * Sends address requests, either delete or edit, to the shop server and turns each reply into a
 * success or a numbered failure on the callback. A public method fills a KeyValueList and posts
 * its toString() output. The reply comes back through onResult into handleResponse, and transport
 * errors come through onRequestError. The failure codes are 800 for a request error, 802 for no
 * reply, 803 for a reply whose state is false, and 801 when checking the reply throws.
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

public class AddressRequest extends JsonResponseHandler{

	public AddressRequest(Context context,
			ResultCallback<NormalResp> resultCallback) {
		super(context, NormalResp.class, resultCallback);
	}

	@Override
	protected void onRequestError(VolleyError error) {
		// Whatever subclass the error is, each instanceof branch below is empty. So every error
		// ends with code 800 and its message, or the text NULL when error is null.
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
	
	protected void handleResponse(NormalResp response) {
		if (response == null) {
			notifyFailure(802, "Response is null!");
			return;
		}
		try {
			// isState() decides the outcome. True passes the whole response on, and false reports
			// 803 with the text from getException().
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
	
	/***
	 * 
	 * "accountID": "",
	 * "passWord": "",
	 * "addressID": "地址ID"
	 * @param addressID
	 */
	public void deleteAddress(String addressID){
		KeyValueList params = new KeyValueList();
		// deleteAddress sends the stored user id and password read through ShareUtils even when
		// they are empty. editAddress adds them only when a user id exists.
		params.put("accountID", ShareUtils.getString2(context, "key_User_id"));
		params.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		params.put("addressID", addressID);
		this.post("http://app.shop.example:8080/api/deleteAddress.shtml", params.toString());
	}
	
	/**
	 * "accountID": "",
	 * "passWord": "",
	 * "addressID": "",
	 * "consignee": "",
	 * "phone": "",
	 * "address": "",
	 * "mLatidude": "",
	 * "mLongitude": "",
	 * "defaultAddress": ""
	 */
	public void editAddress(String addressID,String shipToName,String shipToPhone,String dmAddress,int disDelAdd,double pickUpLatitude,double pickUpLongitude){
		KeyValueList params = new KeyValueList();
		// TextUtils.isEmpty treats null and "" alike, so in either case no credentials are added.
		if(!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))){
			params.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			params.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		params.put("addressID", addressID);
		params.put("consignee", shipToName);
		params.put("phone", shipToPhone);
		params.put("address", dmAddress);
		// Coordinates go as decimal text from String.valueOf; for example, latitude 31.23 becomes
		// "31.23".
		params.put("mLatidude", String.valueOf(pickUpLatitude));
		params.put("mLongitude", String.valueOf(pickUpLongitude));
		// disDelAdd is sent under defaultAddress as an integer, not as text.
		params.putInt("defaultAddress", disDelAdd);
		this.post("http://app.shop.example:8080/api/editAddress.shtml", params.toString());
	}

}
