/*
 * Receives the message posted by AlipayPayRunnable on the thread that built the handler, parses
 * the raw Alipay result string, and turns its resultStatus into either the success path or a
 * toast.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sellalio.app.special007.ui.cart.buy.md5.AlipayResult;

class AlipayResultHandler extends Handler {
	XiaoqiHelpBuyPayTypeActivity activity;

	public AlipayResultHandler(XiaoqiHelpBuyPayTypeActivity context){
		this.activity = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// msg.obj is the string PayTask returned; parse() must run before getResultStatus can
			// read the status.
			AlipayResult payResult = new AlipayResult((String) msg.obj);
			payResult.parse();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				activity.onPaySuccess();
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”代表支付结果仍在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					activity.showUpdateDialog("支付结果确认中");
				} else if (TextUtils.equals(resultStatus, "6001")) {
					activity.showUpdateDialog("取消支付");
				} else {
					activity.showUpdateDialog("支付失败");
				}
			}

			break;

		default:
			break;
		}
	}
}
