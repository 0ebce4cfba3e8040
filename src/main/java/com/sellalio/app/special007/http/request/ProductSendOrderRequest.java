/*
 * Submits a cart order with its total, payment mode, seller, delivery address, fees, coupon, a
 * JSON list of items and a buyer message, plus a checksum of the total. requestSendOrder builds
 * this body from stored credentials and its arguments and posts it. The reply comes back through
 * onResult, which casts it to ProductSendOrderResp for handleResponse. A reply with a true state
 * goes to notifySuccess. Otherwise notifyFailure is called with 803 (server text), 801 (exception
 * while checking) or 802 (null reply). onRequestError reports Volley errors as 800.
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
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.http.resp.ProductSendOrderResp;
import com.sellalio.app.special007.ui.cart.buy.md5.Md5Hex;
import com.sellalio.app.special007.util.ShareUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class ProductSendOrderRequest extends JsonResponseHandler {

	public ProductSendOrderRequest(Context context, 
			ResultCallback<ProductSendOrderResp> requestCallback) {
		super(context, ProductSendOrderResp.class, requestCallback);
	}

	@Override
	protected void onRequestError(VolleyError errCode){
        // error types are not handled separately
        if( errCode instanceof NetworkError) {
        } else if( errCode instanceof ServerError) {
        } else if( errCode instanceof AuthFailureError) {
        } else if( errCode instanceof ParseError) {
        } else if( errCode instanceof NoConnectionError) {
        } else if( errCode instanceof TimeoutError) {
        }
        VolleyLog.d("volley error %s", errCode.getLocalizedMessage());
        notifyFailure(800, errCode==null?"NULL":errCode.getMessage());
	}

	protected void handleResponse(ProductSendOrderResp resp) {
		if(resp != null) {
			try{
				if(resp.isState()) {
					notifySuccess(resp);
				} else {
					notifyFailure(803, resp.getException());
				}
			}catch(Exception ex) {
				// Exceptions from the state check or from the callback run inside the try are
				// reported as 801.
				notifyFailure(801, "Response format error");
			}
		} else {
			notifyFailure(802, "Response is null!");
		}
	}

	/**
	 * The total is taken as a string and sent verbatim. The checksum below is computed from that
	 * exact string, so any change in how the total is formatted also changes the checksum.
	 */
	public void requestSendOrder(String tAmountOrder,int payMode,String sAccountID,
			List<ProductItem> prducts,String lMessage,String postAddressId,int fee,String couponCode,int freight,int tax) {
		KeyValueList mKeyValueList = new KeyValueList();
		if(!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))){
			mKeyValueList.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			mKeyValueList.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		
		mKeyValueList.put("tAmountOrder",tAmountOrder);
		mKeyValueList.put("sAccountID",sAccountID);
		mKeyValueList.put("addressID",postAddressId);
		mKeyValueList.putInt("payMode", payMode);
		// fee and freight are sent as integers under feeMoney and transportFee.
		mKeyValueList.putInt("feeMoney", fee);
		mKeyValueList.putInt("transportFee", freight);
		mKeyValueList.put("couponID", couponCode);
		/**
		 * 校验码
		 */
		
		String tAmountOrderSn=Md5Hex.md5Hex(tAmountOrder);
		// The total is hashed once, the last 4 characters are dropped and the rest is hashed
		// again. For example, a 32-character first result is cut to 28 characters before the
		// second hash. A first result of 4 characters or fewer is sent unchanged.
		if(tAmountOrderSn!=null && tAmountOrderSn.length()>4){
			tAmountOrderSn=tAmountOrderSn.substring(0, tAmountOrderSn.length()-4);
			tAmountOrderSn=Md5Hex.md5Hex(tAmountOrderSn);
		}
		
		// When Md5Hex returns null, the tAmountOrderSn key is left out of the body entirely.
		if(tAmountOrderSn!=null){
			mKeyValueList.put("tAmountOrderSn",tAmountOrderSn);
		}
		/**
		 * 订单列表
		 */
		String buyList=new Gson().toJson(prducts, new TypeToken<List<ProductItem>>() {
		}.getType());
		// buyList holds the whole item list as one JSON array string. Gson builds it using the
		// List<ProductItem> type taken from the TypeToken.
		mKeyValueList.put("buyList",buyList);
		
		
		// A null or empty buyer message is sent as "", so lMessage is always present.
		if(TextUtils.isEmpty(lMessage)){
			mKeyValueList.put("lMessage","");
		}else{
			mKeyValueList.put("lMessage",lMessage);
		}
		
		String url = "http://app.shop.example:8080/shop/shopCartPost.shtml";
		post(url, mKeyValueList.toString());
	}
	
	@Override
	protected void onResult(Serializable response) {
		handleResponse((ProductSendOrderResp)response);
	}
}
