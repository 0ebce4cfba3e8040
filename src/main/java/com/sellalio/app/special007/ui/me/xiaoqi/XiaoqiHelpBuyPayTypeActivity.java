/*
 * Lets the user pay an existing order with WeChat Pay or Alipay. onCreate reads the order id and
 * price from the intent and closes at once if the id is empty. Tapping next sends a pay-order
 * request whose XiaoqiPayOrderCallback calls startWxPay or startAliPay with the server's signed
 * data. Alipay results return through payHandler and WeChat results through the local receiver,
 * and both reach openPayShare. The share screen's return under code 1011 then closes this activity
 * with RESULT_OK.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.http.request.PayOrderRequest;
import com.sellalio.app.special007.http.resp.PayOrderResp.AliPayInfo;
import com.sellalio.app.special007.http.resp.PayOrderResp.WxPayInfo;
import com.sellalio.app.special007.ui.cart.pay.ProductPayShareActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 代客下单支付方式页面
 */
public class XiaoqiHelpBuyPayTypeActivity extends BaseActivity implements
		View.OnClickListener {
	private String orderId;
	private TextView orderIdText, orderPriceText;
	private String orderPrice;
	private boolean fromProduct;
	AlipayResultHandler payHandler;
	/**
	 * Defaults to Alipay; onClick switches it between 1 and 2 together with the check icons.
	 */
	private int payType = 2;//支付方式 1微信支付 2支付宝支付
	private ImageView alipayCheckIcon, wxCheckIcon;// 支付宝选中效果icon和微信选中效果icon
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

	/**
	 * A new callback captures payType for each request, so the reply goes to the method chosen at
	 * submit time even if the user taps the other option while it loads.
	 */
	private void requestPayOrder(int payType) {
		PayOrderRequest request = new PayOrderRequest(
				XiaoqiHelpBuyPayTypeActivity.this,
				new XiaoqiPayOrderCallback(XiaoqiHelpBuyPayTypeActivity.this,
						payType));
		showLoading();
		request.requestPay(orderId, payType, 2);
	}

	private WxPaySuccessReceiver wxPaySuccessReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoqi_help_buy_pay);

		orderId = getIntent().getStringExtra("orderId");
		orderPrice = getIntent().getStringExtra("orderPrice");// 订单价格,以字符串形式存储
		fromProduct = getIntent().getBooleanExtra("fromProduct", false);
		// Returning here skips view setup, handler creation and receiver registration.
		if (TextUtils.isEmpty(orderId)) {
			finish();
			return;
		}

		wxApi.registerApp("YOUR_WX_APP_ID");

		initViews();

		// Created on the main thread in onCreate, so results posted from the Alipay worker thread
		// are handled on the UI thread.
		payHandler = new AlipayResultHandler(this);
		
		wxPaySuccessReceiver = new WxPaySuccessReceiver(this);
		// The action is this package name plus ".wxpaysuccess"; onDestroy unregisters the same
		// receiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(wxPaySuccessReceiver, new IntentFilter(getPackageName() + ".wxpaysuccess"));
	}

	/**
	 * 初始化界面控件
	 */
	void initViews() {
		orderIdText = (TextView) findViewById(R.id.sn);
		orderPriceText = (TextView) findViewById(R.id.price);

		orderIdText.setText(orderId);
		findViewById(R.id.next).setOnClickListener(this);

		orderPriceText.setText("￥:" + orderPrice);

		findViewById(R.id.alipay).setOnClickListener(this);
		findViewById(R.id.wxpay).setOnClickListener(this);

		alipayCheckIcon = (ImageView) findViewById(R.id.alipay_check);
		wxCheckIcon = (ImageView) findViewById(R.id.wxpay_check);
	}

	/**
	 * A null info does nothing, and the loading indicator has already been hidden by the callback;
	 * the payment outcome is not read here but arrives later through wxPaySuccessReceiver.
	 */
	void startWxPay(WxPayInfo info) {
		if (info != null) {
			PayReq req = new PayReq();

			req.appId = "YOUR_WX_APP_ID";

			req.partnerId = info.getPartnerid();
			req.prepayId = info.getPrepayid();
			req.packageValue = "Sign=WXPay";
			req.nonceStr = String.valueOf(info.getNoncestr());
			req.timeStamp = String.valueOf(info.getTimestamp());
			req.sign = info.getSign();

			wxApi.sendReq(req);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 21:
			// Only a RESULT_OK from request 21 is passed up and closes this screen; any other
			// result leaves it open.
			if (resultCode == RESULT_OK) {
				this.setResult(RESULT_OK);
				this.finish();
			}

			break;

		// Request code 1011 belongs to the share screen opened by openPayShare; whatever that
		// screen returns, this one reports RESULT_OK and closes, opening RootActivity first when
		// it was started from a product.
		case 1011:
			setResult(RESULT_OK);

			if (fromProduct) {
				openActivity(RootActivity.class, null);
				overridePendingTransition(0, 0);
			}

			finish();

			break;

		default:
			break;
		}
	}

	//提交支付
	private void submitPayment() {
		// onClick only ever sets 1 or 2, so one of these cases always runs.
		switch (payType) {
		case 1://weixin zf
			requestPayOrder(1);
			break;

		case 2://alipay
			requestPayOrder(2);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			submitPayment();
			break;

		case R.id.alipay:
			payType = 2;

			alipayCheckIcon.setVisibility(View.VISIBLE);
			wxCheckIcon.setVisibility(View.INVISIBLE);
			break;

		case R.id.wxpay:
			payType = 1;
			alipayCheckIcon.setVisibility(View.INVISIBLE);
			wxCheckIcon.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * Appends the server signature and the RSA sign type to the order fields, e.g.
	 * partner="P"&...&sign="S"&sign_type="RSA". A new single-thread executor runs the pay call,
	 * and calling shutdown right after execute still lets that one task finish before the thread
	 * ends.
	 */
	void startAliPay(AliPayInfo info) {
		if (info != null) {
			String orderInfo = buildAliPayOrder(info);

			String sign = info.getSign();
			final String orderString = orderInfo + "&sign=\"" + sign + "\"&"
					+ "sign_type=\"RSA\"";

			ExecutorService payExecutor = Executors.newSingleThreadExecutor();
			payExecutor.execute(new AlipayPayRunnable(this, orderString));
			payExecutor.shutdown();
		}
	}

	final void showUpdateDialog(String msg) {
		showToast(msg);
	}

	/**
	 * Alipay success path; the WeChat receiver calls openPayShare directly, without this toast.
	 */
	final void onPaySuccess() {
		showToast("支付成功");

		openPayShare();
	}

	final void openPayShare() {
		Intent intent = new Intent(this, ProductPayShareActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 1011 links the share screen's return to onActivityResult, which then closes
		// this screen.
		startActivityForResult(intent, 1011);
	}

	/**
	 * Builds the unsigned order part as key="value" pairs joined by &: the server fields first,
	 * then the fixed service, payment type and charset, then it_b_pay. Values are inserted
	 * verbatim, so a null getter puts the text null into the string.
	 */
	public String buildAliPayOrder(AliPayInfo info) {
		String orderInfo = "partner=" + "\"" + info.getPartner() + "\"";

		orderInfo += "&seller_id=" + "\"" + info.getSeller_id() + "\"";

		orderInfo += "&out_trade_no=" + "\"" + info.getOut_trade_no() + "\"";

		orderInfo += "&subject=" + "\"" + info.getSubject() + "\"";

		orderInfo += "&body=" + "\"" + info.getBody() + "\"";

		orderInfo += "&total_fee=" + "\"" + info.getTotal_fee() + "\"";

		orderInfo += "&notify_url=" + "\"" + info.getNotify_url() + "\"";

		orderInfo += "&service=\"mobile.securitypay.pay\"";

		orderInfo += "&payment_type=\"1\"";

		orderInfo += "&_input_charset=\"utf-8\"";

		orderInfo += "&it_b_pay=\"" + info.getIt_b_pay() + "\"";

		return orderInfo;
	}
	
	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(wxPaySuccessReceiver);
		
		super.onDestroy();
	}
}
