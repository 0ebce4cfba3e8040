/*
 * Marks a message with an operation type by posting the stored account ID, password, message ID
 * and operType to the message-read endpoint. A MessageReadResp reply is cast in onResult and
 * mapped by handleResponse to notifySuccess or failure 801, 802 or 803. A transport error reports
 * 800. The one-argument constructor passes a null callback.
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
import com.sellalio.app.special007.http.resp.MessageReadResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

/**
 * 更新消息状态
 * 
 *
 */
public class MessageReadRequest extends JsonResponseHandler {

	/**
	 * Same Context given to super, kept for reading stored credentials.
	 */
	private Context requestContext;

	/**
	 * Delegates with a null callback to the two-argument constructor.
	 */
	public MessageReadRequest(final Context context) {
		this(context, null);
	}

	public MessageReadRequest(final Context context,
			ResultCallback<MessageReadResp> callback) {
		// MessageReadResp.class must match the cast in onResult.
		super(context, MessageReadResp.class, callback);
		requestContext = context;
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
		// 通知有错误
		this.notifyFailure(800, error == null ? "NULL"
				: error.getMessage());
	}

	/**
	 * True state passes the response on; false gives 803 with getException(), an exception gives
	 * 801 and null gives 802.
	 */
	protected void handleResponse(MessageReadResp response) {
		if (response != null) {// 有信息返回
			try {
				// 判断state是否成功
				if (response.isState()) {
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

	/***
	 * 更新消息状态
	 * @param messageId 要读的消息id
	 * @param operType 读的操作类型
	 */
	public void markRead(String messageId, int operType) {
		// Credentials are put without checking for a stored user ID, so both keys are sent even
		// when none is saved.
		KeyValueList params = new KeyValueList();
		// 将accountID,passWord,messageID,operType封装
		params.put("accountID",
				ShareUtils.getString2(requestContext, "key_User_id"));
		params.put("passWord",
				ShareUtils.getString2(requestContext, "key_User_r_Pwd"));
		params.put("messageID", messageId);// 要读的消息id
		// operType is sent as an integer through putInt, while messageID stays a string.
		params.putInt("operType", operType);// 读的操作类型
		post("http://app.shop.example:8080/app/messageRead.shtml", params.toString());
	}

	@Override
	protected void onResult(Serializable response) {
		// Cast to the type registered in the constructor.
		this.handleResponse((MessageReadResp) response);
	}
}
