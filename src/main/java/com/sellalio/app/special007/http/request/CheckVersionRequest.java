/*
 * Reads the installed app's version name and, if it can be read, posts it with fixed sys and appID
 * values to the version-check endpoint. The parsed CheckVersionResp goes through onResult and
 * handleResponse to the ResultCallback. Failure codes are 800 for transport errors, 801 for an
 * exception while reading the reply, 802 for no reply and 803 when state is false.
 */
package com.sellalio.app.special007.http.request;

import android.content.Context;
import android.content.pm.PackageInfo;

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
import com.sellalio.app.special007.http.resp.CheckVersionResp;

import java.io.Serializable;

/**
 * 检测版本号
 *
 */
public class CheckVersionRequest extends JsonResponseHandler {
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param callback 回调函数
	 */
	public CheckVersionRequest(Context context,ResultCallback<CheckVersionResp> callback){
		// The class given here must match the cast in onResult.
		super(context, CheckVersionResp.class, callback);
		
	}
	
	/**
	 * Looks up this package's PackageInfo. On any exception it prints the stack trace and returns
	 * the four-letter string null, which checkVersion treats as "no version".
	 */
	public String getVersionName() {
		String localVersion = "null";
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			localVersion = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localVersion;
	}
	
	/**
	 * Reports 800 with the error message, or NULL for a null error, without logging first.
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
	 * Same mapping as the other requests: success passes the response through, a false state gives
	 * 803 with the server's exception text, an exception gives 801 and null gives 802.
	 */
	protected void handleResponse(CheckVersionResp response) {
		// 返回最新版本信息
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
	
	/*
	 * 检测版本号
	 */
	public void checkVersion(){
		// When the version name reads as null nothing is posted and no callback fires at all.
		// Callers then get neither success nor failure.
		KeyValueList params = new KeyValueList();
		// 判断版本号是否存在
		if (!getVersionName().equals("null")) {
			//将version、sys、appID封装请求到服务器
			params.put("version", getVersionName());
			// sys and appID are sent as fixed string values through put, not putInt.
			params.put("sys", "2");
			params.put("appID", "1");
			post("http://app.shop.example:8080/app/checkVersion.shtml", params.toString());
		}
	}

	@Override
	protected void onResult(Serializable response) {
		// Cast must match the CheckVersionResp class given to the constructor.
		this.handleResponse((CheckVersionResp) response);
	}
}
