/*
 * Submits feedback by posting suggestion text, a contact phone, a fixed sysType and the stored
 * account ID to the feedback endpoint. An empty string takes the ID's place when none is stored.
 * No password is included. The HelpusResp reply goes from onResult to handleResponse, which calls
 * notifySuccess or failure 801, 802 or 803; transport errors report 800.
 */
package com.sellalio.app.special007.http.request;

import android.content.Context;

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
import com.sellalio.app.special007.http.resp.HelpusResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

/**
 * 建议反馈
 *
 */
public class HelpusRequest extends JsonResponseHandler {
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param callback 回调函数
	 */
	public HelpusRequest(Context context,ResultCallback<HelpusResp> callback){
		// HelpusResp.class must match the cast in onResult.
		super(context, HelpusResp.class, callback);
	}
	
	/**
	 * Reports 800 with the error message, or NULL for a null error, without logging.
	 */
	@Override
	protected void onRequestError(VolleyError error) {
		if (error instanceof NetworkError) {
		} else if (error instanceof ServerError) {
		} else if (error instanceof AuthFailureError) {
		} else if (error instanceof ParseError) {
		} else if (error instanceof NoConnectionError) {
		} else if (error instanceof TimeoutError) {
		}
		// 通知有错误
		this.notifyFailure(800, error == null ? "NULL" : error.getMessage());
	}

	/**
	 * True state gives success; false gives 803 with the server's exception text, an exception
	 * gives 801 and null gives 802.
	 */
	protected void handleResponse(HelpusResp response) {
		if (response != null) {// 有信息返回
			try {
				// 判断state是否成功
				if (response.isState()) {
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

	@Override
	protected void onResult(Serializable response) {
		this.handleResponse((HelpusResp) response);
	}
	
	/**
	 * suggest and phone are put exactly as given, with no null or empty check here.
	 */
	public void buildRequest(final String suggest,final String phone){
		KeyValueList params = new KeyValueList();
		String accID = ShareUtils.getString2(context, "key_User_id");
		// A null ID becomes an empty string, so accountID is sent on every request; an
		// already-empty stored ID passes through as is.
		if (accID== null) {
			 accID = "";
		}
		params.put("accountID", accID);
		params.put("suggest", suggest);// 建议内容
		params.put("phone", phone);// 联系电话
		// sysType is a fixed string value.
		params.put("sysType", "2");
		post("http://app.shop.example:8080/app/helpus.shtml", params.toString());
	}
}
