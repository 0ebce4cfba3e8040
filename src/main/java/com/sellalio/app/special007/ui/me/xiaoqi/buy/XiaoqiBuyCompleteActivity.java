/*
 * Shows the order id and time passed in by XiaoqiBuyActivity, then requests a value through
 * SevenNumRequest and writes it into the seven_num view when it arrives. The detail button opens
 * XiaoqiBuyOrderDetailActivity with no extras, and the done button opens RootActivity with the
 * transition animation turned off.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.SevenNumRequest;
import com.sellalio.app.special007.http.resp.SevenNumResp;

/**
 * 帮买完成页面
 */
public class XiaoqiBuyCompleteActivity extends BaseActivity implements View.OnClickListener,
ResultCallback<SevenNumResp> {
	private TextView orderIdView;
	private TextView orderTimeView;
	private TextView sevenNumView;

	private String orderId;
	private String orderTime;

	void initViews() {
		findViewById(R.id.order_detail).setOnClickListener(this);
		findViewById(R.id.done).setOnClickListener(this);
		orderIdView = (TextView) findViewById(R.id.order_id);
		orderTimeView = (TextView) findViewById(R.id.order_time);
		sevenNumView = (TextView) findViewById(R.id.seven_num);
		orderIdView.setText(orderId);
		orderTimeView.setText(orderTime);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.order_detail:
				openActivity(XiaoqiBuyOrderDetailActivity.class, null);
				break;

			case R.id.done:
				openActivity(RootActivity.class, null);
				overridePendingTransition(0, 0);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaoqi_buy_complete);
		// Extras are read before initViews because initViews writes them into the views.
		orderId = getIntent().getStringExtra("orderId");
		orderTime = getIntent().getStringExtra("orderTime");
		initViews();
		// The request starts after initViews so that sevenNumView exists when onSuccess writes to
		// it.
		new SevenNumRequest(this, this).requestSevenNum();
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		hideLoading();
		// Same code-to-message mapping as XiaoqiBuyActivity: codes 800 to 803 each show a toast,
		// and other codes show nothing.
		switch (errorNo) {
			case 800:
				showToast(getString(R.string.error_network_unconnected));
				break;
			case 801:
				showToast(getString(R.string.error_network_anomaly));// 网络异常
				break;
			case 802:
				showToast(getString(R.string.error_no_sdcard));
				break;
			case 803:
				showToast(strMsg);
				break;
		}
	}

	@Override
	public void onSuccess(SevenNumResp resp) {
		hideLoading();
		// On a false state the server's exception text is toasted and the view keeps its layout
		// text.
		if (resp.isState()) {
			sevenNumView.setText(resp.getSevenNum());
		} else {
			showToast(resp.getException());
		}
	}

}
