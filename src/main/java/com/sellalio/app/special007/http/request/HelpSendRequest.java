/*
 * Places a help-send order: goods name, weight, value and vehicle, sender and receiver contacts,
 * both addresses with map points, reward, transport fee, arrival time and a remark. helpSend
 * builds the parameter list and posts it. Replies go through onResult into handleResponse, and
 * errors go through onRequestError. The codes are 800 for a request error, 801 when reading the
 * reply throws, 802 for no reply and 803 for state false. It reuses the help-buy response class.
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

public class HelpSendRequest extends JsonResponseHandler{

	public HelpSendRequest(Context context,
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
		// Every error reaches code 800, since no instanceof branch does anything.
		VolleyLog.d("volley error %s", error);
		notifyFailure(800, error==null?"NULL":error.getMessage());
	}
	
	protected void handleResponse(XiaoqiHelpBuyResp response) {
		if (response == null) {
			notifyFailure(802, "Response is null!");
			return;
		}
		try {
			// State true is success; false reports 803 with getException().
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
	
	public void helpSend(String theproductname,String theproductweight,String tradeValue,String vehicle,String pickUpAddress,String address,int getPaid,LatLng pickUpLatLng,LatLng receiveLatLng,int serviceFee,String pickUpTime,String remark,String pickUpUsername,String pickUpPhone,String receiveUserName,String receiveUserPhone){
		KeyValueList params = new KeyValueList();
		if(!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))){
			params.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			params.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		params.put("tradeName", theproductname);
		params.put("tradeWeight", theproductweight);
		params.put("vehicle", vehicle);
		params.put("tradeValue", tradeValue);
		// productRequirement is always sent empty; no argument feeds it.
		params.put("productRequirement", "");
		params.put("pickUpName", pickUpUsername);
		params.put("pickUpPhone", pickUpPhone);
		params.put("receiveName", receiveUserName);
		params.put("receivePhone", receiveUserPhone);
		
		// pickUpLatLng is read only when pickUpAddress is non-empty. With no sender address it may
		// be null, and both coordinates then go as empty strings.
		if(!TextUtils.isEmpty(pickUpAddress)){
			params.put("sendAddress", pickUpAddress);
			
			params.put("pickUpLng", String.valueOf(pickUpLatLng.longitude));
			params.put("pickUpLat", String.valueOf(pickUpLatLng.latitude));
		}else{
			params.put("sendAddress", "");
			
			params.put("pickUpLng", "");
			params.put("pickUpLat", "");
		}
		
		// A null or empty receiver address is sent as "". The receiver coordinates below are still
		// read from receiveLatLng on every call, so it must be non-null.
		if(!TextUtils.isEmpty(address)){
			params.put("receiveAddress", address);
		}else{
			params.put("receiveAddress", "");
		}
		// getPaid goes as rewardMoney and serviceFee as transportFee, both as integers.
		params.putInt("rewardMoney", getPaid);
		
		params.putInt("transportFee", serviceFee);
		// remark becomes lMessage, with null or empty mapped to "".
		if(TextUtils.isEmpty(remark)){
			params.put("lMessage", "");
		}else{
			params.put("lMessage", remark);
		}
		// pickUpTime is sent as arriveTime with no empty check, so a null value reaches put
		// unchanged.
		params.put("arriveTime", pickUpTime);
		params.put("receiveLat", String.valueOf(receiveLatLng.latitude));
		params.put("receiveLng", String.valueOf(receiveLatLng.longitude));
		this.post("http://app.shop.example:8080/api/helpSendGoods.shtml", params.toString());
	}

}
