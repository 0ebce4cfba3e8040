// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (WeChat's answer to a
// request): errCode 0 = success, -2 = user cancelled.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;
	public String errStr;
	public String transaction;

	public abstract int getType();
}
