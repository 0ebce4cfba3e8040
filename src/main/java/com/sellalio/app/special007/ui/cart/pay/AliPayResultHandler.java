/*
 * Reads the raw Alipay result string that AliPayRunnable posts as message what 1 and reports it on
 * ProductPayTypeActivity. Status 9000 leads to onPaySuccess; every other status shows a toast.
 */
package com.sellalio.app.special007.ui.cart.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sellalio.app.special007.ui.cart.buy.md5.AlipayResult;

class AliPayResultHandler extends Handler {

	ProductPayTypeActivity activity;
	public AliPayResultHandler(ProductPayTypeActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Messages with any other what value are ignored.
		switch (msg.what) {
		case 1:
			AlipayResult result = new AlipayResult((String) msg.obj);
			result.parse();
			
			// 判断resultStatus 为“9000”则代表支付成功
			String resultStatus = result.getResultStatus();

			if (TextUtils.equals(resultStatus, "9000")) {
				activity.onPaySuccess();
			} else {
				// 8000 shows the "confirming" toast and 6001 the "cancelled" one; every other
				// status, including a null one, shows "payment failed".
				if (TextUtils.equals(resultStatus, "8000")) {
					activity.showUpdateDialog("支付结果确认中");

				} else if (TextUtils.equals(resultStatus,"6001")) {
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
