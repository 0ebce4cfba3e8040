/*
 * Turns the raw Alipay result string sent by AliPayRunnable into a toast or a success exit on
 * BailPayTypeActivity; messages run on the looper of the thread that created the handler, which is
 * the main thread when it is created in onCreate.
 */
package com.sellalio.app.special007.ui.me.bail;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sellalio.app.special007.ui.cart.buy.md5.AlipayResult;

@SuppressLint("HandlerLeak")
class PayResultHandler extends Handler
{
	BailPayTypeActivity activity;

	public PayResultHandler(BailPayTypeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 1:
			{
				// AlipayResult must be parsed before getResultStatus is read; statuses are
				// compared as strings, so a null status falls through to the failure message.
				AlipayResult result = new AlipayResult((String) msg.obj);
				result.parse();
				String resultStatus = result.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000"))
				{
					activity.onPaySuccess();
				}
				else
				{
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000"))
					{
						activity.showUpdateDialog("支付结果确认中");
					}
					else
					{
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						if (TextUtils.equals(resultStatus, "6001"))
						{
							activity.showUpdateDialog("取消支付");
						}
						else
						{
							activity.showUpdateDialog("支付失败");
						}
					}
				}
			}
				break;
		}
	}
}
