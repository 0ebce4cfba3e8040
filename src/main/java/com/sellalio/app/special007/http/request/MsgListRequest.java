/*
 * Fetches one page of the user's message list and sends the parsed MsgListResp to the
 * ResultCallback. Credentials are added when a user ID is stored. The page number comes from the
 * caller and the page size is fixed. onResult casts the reply for handleResponse, which calls
 * notifySuccess or failure 801, 802 or 803. onRequestError prints the error and reports 800.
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
import com.sellalio.app.special007.http.resp.MsgListResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

/**
 * 得到消息列表
 * 
 */
public class MsgListRequest extends JsonResponseHandler {
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param callback 回调函数
	 */
	public MsgListRequest(final Context context,
			ResultCallback<MsgListResp> callback) {
		// MsgListResp.class must match the cast in onResult.
		super(context, MsgListResp.class, callback);
	}

	/*
	 * 分页请求消息列表
	 */
	public void requestMessageList(int currentPage) {
		KeyValueList params = new KeyValueList();
		// 将AccountID,密码的json封装请求到服务器
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))) {
			params.put("accountID",
					ShareUtils.getString2(context, "key_User_id"));
			params.put("passWord",
					ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		params.putInt("currentPage", currentPage);
		// Page size is fixed at 20 for every call; callers change only currentPage, sent as an
		// integer.
		params.putInt("pageSize", 20);
		// http请求
		post("http://app.shop.example:8080/app/messageList.shtml", params.toString());
	}

	@Override
	protected void onRequestError(VolleyError error) {
		// Prints the error to standard error; println prints the text null for a null error.
		System.err.println(error);
		if (error instanceof NetworkError) {
		} else if (error instanceof ServerError) {
		} else if (error instanceof AuthFailureError) {
		} else if (error instanceof ParseError) {
		} else if (error instanceof NoConnectionError) {
		} else if (error instanceof TimeoutError) {
		}
		// 通知有错误
		this.notifyFailure(800, error == null ? "NULL"
				: error.getMessage());
	}
	/**
	 * State true passes the page on; state false gives 803 with the server's exception text. An
	 * exception gives 801, and a null reply gives 802.
	 */
	protected void handleResponse(MsgListResp response) {
		// 返回消息列表
		if (response != null) {// 有信息返回
			try {
				// 判断state是否成功
				if (response.isState()) {
					// 回调
					notifySuccess(response);
				} else {
					notifyFailure(803,
							response.getException());
				}
			} catch (Exception e) {
				// 发生异常
				notifyFailure(801,
						"Response format error");
			}
		} else {
			// 没有返回
			notifyFailure(802, "Response is null!");
		}
	}
	@Override
	protected void onResult(Serializable response) {
		// Cast must match the constructor's response class.
		this.handleResponse((MsgListResp) response);
	}
}
