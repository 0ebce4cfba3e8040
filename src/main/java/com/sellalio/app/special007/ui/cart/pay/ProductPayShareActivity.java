/*
 * Offers sharing after a payment. Each of the four share buttons calls ShareUtils.shareByType with
 * the buy share text and the channel name looked up from that button's id.
 */
package com.sellalio.app.special007.ui.cart.pay;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.ShareUtils;

public class ProductPayShareActivity extends BaseActivity implements OnClickListener {

	void initViews() {
		findViewById(R.id.share_wechat_circle_btn).setOnClickListener(this);
		findViewById(R.id.share_wechat_btn).setOnClickListener(this);
		findViewById(R.id.share_weibo_btn).setOnClickListener(this);
		findViewById(R.id.share_qqzone_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_qqzone_btn:
		case R.id.share_weibo_btn:
		case R.id.share_wechat_circle_btn:
		case R.id.share_wechat_btn:
			ShareUtils.shareByType(this, "1", R.string.share_content_buy,
					ShareUtils.getShareChannelName(v.getId()));
			break;
		}
	}

	/**
	 * Never sets a result; ProductPayTypeActivity handles request 1011 the same way whatever code
	 * comes back.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_pay_share);
		
		initViews();
	}
}
