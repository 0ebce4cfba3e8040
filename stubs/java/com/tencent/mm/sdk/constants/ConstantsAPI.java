// Stand-in for the WeChat SDK's com.tencent.mm.sdk.constants.ConstantsAPI: the command type of a
// payment, as a WXPayEntryActivity checks it on BaseResp.getType().
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
	public static final int COMMAND_PAY_BY_WX = 5;
}
