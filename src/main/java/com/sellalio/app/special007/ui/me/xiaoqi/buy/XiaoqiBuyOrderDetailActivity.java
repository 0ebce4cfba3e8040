/*
 * Shows the help-buy order detail layout; it reads no extras and does nothing beyond inflating
 * that layout.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.buy;

import android.os.Bundle;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;

/**
 * 帮买订单详情页面
 */
public class XiaoqiBuyOrderDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaoqi_buy_order_detail);
	}

}
