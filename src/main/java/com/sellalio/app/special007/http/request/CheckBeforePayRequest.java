/*
 * Posts a pre-payment check for an order amount and shop ID, with an optional rackingID, and sends
 * the parsed CheckBeforePayResp to the ResultCallback. The stored account ID and password go along
 * only when a user ID is saved. onResult casts the reply and passes it to handleResponse, which
 * calls notifySuccess or a numbered failure. Transport errors go through onRequestError instead.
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
import com.sellalio.app.special007.http.resp.CheckBeforePayResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

/**
 * 检查支付信息
 *
 */
public class CheckBeforePayRequest extends JsonResponseHandler {

	/**
	 * 构造函数
	 * @param context 上下文
	 * @param callback 回调函数
	 */
	public CheckBeforePayRequest(Context context,ResultCallback<CheckBeforePayResp> callback){
		// The class given here must match the cast in onResult, or that cast throws
		// ClassCastException.
		super(context, CheckBeforePayResp.class, callback);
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
		// Logs through VolleyLog, then reports code 800 with the error's message, or the text NULL
		// when the error reference is null.
		VolleyLog.d("volley error %s", error.getLocalizedMessage());
		// 通知有错误
		this.notifyFailure(800, error == null ? "NULL" : error.getMessage());
	}

	/**
	 * A true state passes the whole response to notifySuccess, and a false state gives 803 with
	 * the server's exception text. An exception thrown while checking gives 801, and a null reply
	 * gives 802. For example, a reply with isState() false and some getException() text reaches
	 * the callback as failure 803 carrying that text.
	 */
	protected void handleResponse(CheckBeforePayResp response) {
		// 返回检查信息
		if (response != null) {// 有信息返回
			try {
				// 判断state是否成功
				if (response.isState()) {
					// 回调
					notifySuccess(response);
				} else {
					notifyFailure(803, response.getException());
				}
			} catch (Exception e) {
				// 发生异常
				notifyFailure(801, "Response format error");
			}
		} else {
			// 没有返回
			notifyFailure(802, "Response is null!");
		}
	}
	
	/**
	 * Builds the body and posts it. A guest without a stored user ID sends only the amount, the
	 * shop and any rackingID.
	 */
	public void checkBeforePay(String orderMoney,String shopID,String rackingID){
		KeyValueList params = new KeyValueList();
		//将AccountID,PassWord,orderMoney,shopID 等json封装请求到服务器
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))) {
			params.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			params.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		params.put("orderMoney", orderMoney);
		params.put("shopID", shopID);
		// A null or empty rackingID is left out of the body rather than sent blank.
		if (!TextUtils.isEmpty(rackingID))
			params.put("rackingID", rackingID);
		//http请求
		post("http://app.shop.example:8080/app/payBeforeInfo.shtml",params.toString());
	}

	@Override
	protected void onResult(Serializable response) {
		// Must cast to the same class that the constructor handed to the parent.
		this.handleResponse((CheckBeforePayResp) response);
	}
}
