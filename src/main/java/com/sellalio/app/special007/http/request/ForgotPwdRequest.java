/*
 * Posts a phone number, password, verification code and business type to the verification-code
 * check endpoint, and turns the reply into success or a numbered failure. JsonResponseHandler
 * parses the reply as SignUpResp and calls onResult, which passes it to handleResponse; transport
 * errors arrive through onRequestError instead. Failure codes are 800 for request errors, 801 when
 * reading the reply throws, 802 for a null reply, and 803 when state is false.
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
import com.sellalio.app.special007.http.resp.SignUpResp;

import java.io.Serializable;

/**
 * 校验验证码
 * 
 */
public class ForgotPwdRequest extends JsonResponseHandler {
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param callback 回调函数
	 */
	public ForgotPwdRequest(final Context context, ResultCallback<SignUpResp> callback) {
		super(context, SignUpResp.class, callback);
	}

	@Override
	protected void onRequestError(VolleyError error) {
		System.err.println(error);
		// The type checks have empty branches, so every error type ends in the same 800 failure. A
		// null error sends the text "NULL".
		if (error instanceof NetworkError) {
		} else if (error instanceof ServerError) {
		} else if (error instanceof AuthFailureError) {
		} else if (error instanceof ParseError) {
		} else if (error instanceof NoConnectionError) {
		} else if (error instanceof TimeoutError) {
		}
		// 通知有错误
		this.notifyFailure(800,
				error == null ? "NULL" : error.getMessage());
	}

	protected void handleResponse(SignUpResp response) {
		// 返回验证码校验信息
		if (response != null) {// 有信息返回
			try {
				// 判断state是否成功
				if (response.isState()) {
					// 回调
					notifySuccess(response);
				} else {
					// The server's exception text is passed on, and CartBaseActivity.onFailure
					// shows it as the toast for code 803.
					notifyFailure(803, response.getException());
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

	/**
	 * 校验验证码
	 * @param phoneNumber 手机号码
	 * @param passWord 密码
	 * @param verificationCode 验证码
	 * @param oType 业务类型
	 */
	public void verifyCode(String phoneNumber,String passWord,String verificationCode,int oType) {
		KeyValueList params = new KeyValueList();
		// 将手机号码、密码、验证码和业务类型的json封装请求到服务器
		params.put("phoneNumber", phoneNumber);//手机号码
		params.put("passWord", passWord);//密码
		params.put("verificationCode", verificationCode);//验证码
		params.putInt("oType", oType);//业务类型
		// realName is always sent as an empty string along with the other four fields.
		params.put("realName", "");//真实姓名
		post("http://app.shop.example:8080/app/checkVerificationCode.shtml", params.toString());
	}

	@Override
	protected void onResult(Serializable response) {
		this.handleResponse((SignUpResp) response);
	}
}
