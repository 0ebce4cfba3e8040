/*
 * Lets the user pick how to pay one order, then runs that route. Type 0 opens Pay007Activity under
 * request 21. Types 1 and 2 ask the server for signed payment data through requestPayOrder, after
 * which PayOrderCallback calls startWxPay or startAlipay. Each route ends in openShareActivity:
 * from Pay007Activity's RESULT_OK, from AliPayResultHandler's onPaySuccess, or from the WeChat
 * success broadcast. When the share screen returns, this screen reports RESULT_OK and closes.
 */
package com.sellalio.app.special007.ui.cart.pay;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.http.request.PayOrderRequest;
import com.sellalio.app.special007.http.resp.PayOrderResp.AliPayInfo;
import com.sellalio.app.special007.http.resp.PayOrderResp.WxPayInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProductPayTypeActivity extends BaseActivity implements
		OnClickListener {

	private TextView orderIdText, priceText;
	private ImageView tabAlipay, tabWechat,tabDefault;

	private String orderId;

	/**
	 * Created in onCreate on the main thread, so AliPayRunnable's messages are handled there.
	 */
	AliPayResultHandler alipayResultHandler;

	private String orderPrice;

	private WxPaySuccessReceiver wxPaySuccessReceiver;
	/**
	 * When true, closing after payment also opens RootActivity.
	 */
	private boolean fromProduct;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_pay_type);
		orderId = getIntent().getStringExtra("orderId");
		orderPrice = getIntent().getStringExtra("orderPrice");
		fromProduct=getIntent().getBooleanExtra("fromProduct", false);

		// Returns before the handler and receiver are created, so without an order id neither is
		// set up.
		if (TextUtils.isEmpty(orderId)) {
			finish();
			return;
		}

		// Uses the same app id as PayReq.appId in startWxPay.
		wxApi.registerApp("YOUR_WX_APP_ID");
		initViews();

		alipayResultHandler = new AliPayResultHandler(this);
		
		wxPaySuccessReceiver = new WxPaySuccessReceiver(this);
		// The action is the package name plus .wxpaysuccess; a local broadcast with it opens the
		// share screen, and onDestroy unregisters the receiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(wxPaySuccessReceiver,
				new IntentFilter(getPackageName() + ".wxpaysuccess"));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(wxPaySuccessReceiver);
		super.onDestroy();
	}
	

	/**
	 * A new request and callback are made for each payment, and the callback carries payType to
	 * choose the route.
	 */
	private void requestPayOrder(int payType) {
		PayOrderRequest request = new PayOrderRequest(this,
				new PayOrderCallback(this, payType));
		showLoading();
		request.requestPay(orderId, payType, 0);
	}

	// 支付宝
	public String buildAliPayOrder(AliPayInfo info) {
		// Each field is written as key="value" and the fields are joined with &, for example
		// partner="X"&seller_id="Y". service, payment_type and _input_charset are fixed values.
		String payInfo;

		payInfo = "partner=\"" + info.getPartner() + "\"";

		payInfo += "&seller_id=\"" + info.getSeller_id() + "\"";

		payInfo += "&out_trade_no=\"" + info.getOut_trade_no() + "\"";

		payInfo += "&subject=\"" + info.getSubject() + "\"";

		payInfo += "&body=\"" + info.getBody() + "\"";

		payInfo += "&total_fee=\"" + info.getTotal_fee() + "\"";

		payInfo += "&notify_url=\"" + info.getNotify_url() + "\"";

		payInfo += "&service=\"mobile.securitypay.pay\"";

		payInfo += "&payment_type=\"1\"";

		payInfo += "&_input_charset=\"utf-8\"";

		payInfo += "&it_b_pay=\"" + info.getIt_b_pay() + "\"";

		return payInfo;
	}

	/**
	 * Built while the activity object is constructed; onCreate registers the app id on it before
	 * any payment starts.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null); // 生成api，第二个参数为APP ID

	void startWxPay(WxPayInfo wpInfo) {
		// With null info no request is sent.
		if (wpInfo != null) {
			PayReq req2 = new PayReq();
			req2.appId = "YOUR_WX_APP_ID";
			req2.partnerId = wpInfo.getPartnerid();
			req2.prepayId = wpInfo.getPrepayid();
			// packageValue is the fixed Sign=WXPay; the other fields come from the server reply,
			// with nonce and timestamp turned into strings.
			req2.packageValue = "Sign=WXPay";
			req2.nonceStr = String.valueOf(wpInfo.getNoncestr());
			req2.timeStamp = String.valueOf(wpInfo.getTimestamp());
			req2.sign = wpInfo.getSign();
			wxApi.sendReq(req2);
		}
	}

	void startAlipay(AliPayInfo aliPayInfo) {
		if (aliPayInfo != null) {
			String orderInfo = buildAliPayOrder(aliPayInfo);

			// The server's signature and sign_type="RSA" are appended after the fields built by
			// buildAliPayOrder.
			String info = orderInfo + "&sign=\"" + aliPayInfo.getSign() + "\"&"
					+ "sign_type=\"RSA\"";

			// PayTask.pay runs on a one-thread pool instead of the main thread; shutdown lets the
			// queued task finish and then lets the pool's thread end.
			ExecutorService pool = Executors.newSingleThreadExecutor();
			pool.execute(new AliPayRunnable(this, info));
			pool.shutdown();
		}
	}

	void initViews() {
		orderIdText = (TextView) findViewById(R.id.order_id_txt);
		priceText = (TextView) findViewById(R.id.price_txt);

		orderIdText.setText(orderId);

		findViewById(R.id.pay_btn).setOnClickListener(this);
		
		priceText.setText("￥:" + orderPrice);
		
		findViewById(R.id.weixin_pay_layout).setOnClickListener(this);
		findViewById(R.id.alipay_layout).setOnClickListener(this);
		
		findViewById(R.id.alipay_tab_layout).setOnClickListener(this);
		
		tabDefault=(ImageView)findViewById(R.id.default_tab_btn);
		tabAlipay=(ImageView)findViewById(R.id.alipay_tab_btn);
		tabWechat=(ImageView)findViewById(R.id.weixin_pay_tab_btn);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 21 is Pay007Activity's request code; 1011 is the share screen's.
		switch (requestCode) {
		case 21:
			if (resultCode == RESULT_OK) {
				openShareActivity();
			}
			break;
		case 1011:
			// Reports success to the caller whatever result code the share screen returned.
			setResult(RESULT_OK);
			
			if (fromProduct) {
				openActivity(RootActivity.class, null);
				// Removes the transition animation when switching to RootActivity.
				overridePendingTransition(0, 0);
			}

			finish();
			break;
		}
	}
	
	final void showUpdateDialog(String text){
		showToast(text);
	}
	
	final void onPaySuccess() {
		showToast("支付成功");
		openShareActivity();
	}

	final void openShareActivity(){
		Intent intent=new Intent(this, ProductPayShareActivity.class);
		// With CLEAR_TOP, if a share screen is already in the task, the activities above it are
		// closed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 1011);
	}
	
	private void openPayCodeActivity() {
		Intent intent = new Intent(this, Pay007Activity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderPrice", orderPrice);
		startActivityForResult(intent, 21);
	}

	private void submitPayment() {
		// Uses the route last chosen in onClick; the default 0 opens the SMS code screen.
		switch (payType) {
		case 0:
			openPayCodeActivity();
			break;
		case 1:
			requestPayOrder(1);
			break;
		case 2:
			requestPayOrder(2);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_btn:
			submitPayment();
			break;
		// Each choice shows exactly one of the three selection images; alipay_tab_layout selects
		// type 0, the SMS code route, with the default image.
		case R.id.alipay_tab_layout:
			payType=0;
			
			tabDefault.setVisibility(View.VISIBLE);
			tabAlipay.setVisibility(View.INVISIBLE);
			tabWechat.setVisibility(View.INVISIBLE);
			break;
		case R.id.weixin_pay_layout: // 微信支付流程
			payType=1;
			tabDefault.setVisibility(View.INVISIBLE);
			tabAlipay.setVisibility(View.INVISIBLE);
			tabWechat.setVisibility(View.VISIBLE);
			break;
		case R.id.alipay_layout: // 支付宝支付流程
			payType=2;
			
			tabDefault.setVisibility(View.INVISIBLE);
			tabAlipay.setVisibility(View.VISIBLE);
			tabWechat.setVisibility(View.INVISIBLE);
			break;
		}
	}

	// 支付方式
	// 0：007支付 1:微信 2:支付宝
	private int payType = 0;

}
