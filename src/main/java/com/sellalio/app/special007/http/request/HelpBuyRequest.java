/*
 * Places a help-buy order: what to buy, optional demand text, an optional purchase address and
 * time, a delivery address, a paid amount and two map points. helpBuy fills the parameter list and
 * posts it. The reply flows through onResult into handleResponse, which reports success or codes
 * 801 to 803. Transport errors report 800 through onRequestError.
 */
package com.sellalio.app.special007.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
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
import com.sellalio.app.special007.http.resp.XiaoqiHelpBuyResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class HelpBuyRequest extends JsonResponseHandler{

	
	public HelpBuyRequest(Context context,
			ResultCallback<XiaoqiHelpBuyResp> resultCallback) {
		super(context, XiaoqiHelpBuyResp.class, resultCallback);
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
		// All error subclasses take this single path, since each instanceof branch is empty.
		VolleyLog.d("volley error %s", error);
		notifyFailure(800, error==null?"NULL":error.getMessage());
	}
	
	protected void handleResponse(XiaoqiHelpBuyResp response) {
		if (response == null) {
			notifyFailure(802, "Response is null!");
			return;
		}
		try {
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
		XiaoqiHelpBuyResp response = (XiaoqiHelpBuyResp)object;
		handleResponse(response);
	}
	
	public void helpBuy(String theproductname,String response_d,String pickUpAddress,String pickUpTime,String address,int numberfrom,LatLng pickUpLatLng,LatLng receiveLatLng){
		KeyValueList params = new KeyValueList();
		if(!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))){
			params.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			params.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		params.put("tradeName", theproductname);
		// Optional fields are always sent, with null or empty values sent as "". This keeps the
		// key set the same on every call.
		if(!TextUtils.isEmpty(response_d)){
			params.put("buyDemand", response_d);
		}else{
			params.put("buyDemand", "");
		}
		// pickUpLatLng is read only when pickUpAddress is non-empty. It may therefore be null when
		// there is no purchase address, and its coordinates then go as empty strings.
		if(!TextUtils.isEmpty(pickUpAddress)){
			params.put("buyAddress", pickUpAddress);
			
			// Coordinates are sent as decimal text from String.valueOf; for example, 120.15
			// becomes "120.15".
			params.put("pickUpLng", String.valueOf(pickUpLatLng.longitude));
			params.put("pickUpLat", String.valueOf(pickUpLatLng.latitude));
		}else{
			params.put("buyAddress", "");
			
			params.put("pickUpLng", "");
			params.put("pickUpLat", "");
		}
		if(!TextUtils.isEmpty(pickUpTime)){
			params.put("deliveryTime", pickUpTime);
		}else{
			params.put("deliveryTime", "");
		}
		
		// deliveryAddress is sent as given, with no empty check, unlike the optional fields above.
		params.put("deliveryAddress", address);
		// numberfrom is sent as the integer getPaid.
		params.putInt("getPaid", numberfrom);
		// receiveLatLng is dereferenced on every call, so it must not be null.
		params.put("receiveLat", String.valueOf(receiveLatLng.latitude));
		params.put("receiveLng", String.valueOf(receiveLatLng.longitude));
		this.post("http://app.shop.example:8080/api/helpBuyGoods.shtml", params.toString());
	}

}
