/*
 * Chooses between WeChat Pay and Alipay for an order ID and price passed in, asks the server for
 * payment parameters through PayOrderRequest, then hands them to the chosen SDK. PayOrderCallback
 * routes the response to payWithWeChat or payWithAlipay according to the requested type. The
 * Alipay result returns through AliPayRunnable and payHandler to PayResultHandler, while a local
 * broadcast picked up by PaySuccessReceiver calls finishWithResult directly. Setup in onCreate
 * runs only when orderId is present; otherwise the screen finishes at once.
 */
package com.sellalio.app.special007.ui.me.bail;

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

import java.util.concurrent.Executors;

/**
 * 保证金支付类型，保证金，预充值，所有均通过本页面配置支付方式
 */
public class BailPayTypeActivity extends BaseActivity implements OnClickListener
{

	private String orderId, orderPrice;
	private boolean fromProduct;
	private boolean fromChargeMoney;

	private TextView orderIdView, priceView;

	private int payType = 2;//1,微信；2，支付宝
	/**
	 * Created in onCreate on the main thread, so Alipay results posted from the worker thread are
	 * handled on the main thread.
	 */
	protected PayResultHandler payHandler;

	private ImageView alipayCheckView, wxCheckView;

	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

	private PaySuccessReceiver paySuccessReceiver;

	/**
	 * A new request and callback are built for each submit so that the callback carries the pay
	 * type; the third argument depends only on fromChargeMoney.
	 */
	private void requestPayment(int type)
	{
		PayOrderRequest request = new PayOrderRequest(this, new PayOrderCallback(this, type));
		showLoading();
		request.requestPay(orderId, type, fromChargeMoney ? 3 : 1);
	}

	void payWithWeChat(WxPayInfo wxInfo)
	{
		// A null WeChat info object sends nothing, and no message is shown.
		if (wxInfo != null)
		{
			PayReq req = new PayReq();
			req.appId = "YOUR_WECHAT_APP_ID";
			req.partnerId = wxInfo.getPartnerid();
			req.prepayId = wxInfo.getPrepayid();
			req.packageValue = "Sign=WXPay";
			// Nonce and timestamp are converted with String.valueOf because the PayReq fields are
			// strings.
			req.nonceStr = String.valueOf(wxInfo.getNoncestr());
			req.timeStamp = String.valueOf(wxInfo.getTimestamp());
			req.sign = wxInfo.getSign();
			wxApi.sendReq(req);
		}
	}

	private void submitPayment()
	{
		// Only types 1 and 2 start a request; the chooser buttons set payType only to these
		// values, and it starts at 2.
		switch (payType)
		{
			case 1:
				requestPayment(1);
				break;
			case 2:
				requestPayment(2);
				break;
			default:
				break;
		}
	}

	void payWithAlipay(AliPayInfo aliInfo)
	{
		if (aliInfo != null)
		{
			// Builds the unsigned order string; the signature and sign type are then appended as
			// quoted key-value pairs.
			String orderString = buildAlipayOrderString(aliInfo);
			// 完整的符合支付宝参数规范的订单信息
			String payInfo = orderString + "&sign=\"" + aliInfo.getSign() + "\"&" + "sign_type=\"RSA\"";

			Runnable payRunnable = new AliPayRunnable(this, payInfo);

			// 必须异步调用
			new Thread(payRunnable).start();
		}
	}

	void showUpdateDialog(String msg)
	{
		showToast(msg);
	}

	void onPaySuccess()
	{
		showToast("支付成功");
		finishWithResult();
	}

	/**
	 * Shared success exit: it sets RESULT_OK so a caller such as BailPayActivity finishes too, and
	 * when launched with fromProduct it first opens RootActivity with no transition animation.
	 */
	void finishWithResult()
	{
		setResult(RESULT_OK);
		if (fromProduct)
		{
			openActivity(RootActivity.class, null);
			overridePendingTransition(0, 0);
		}
		finish();
	}

	/**
	 * Builds the fields in a fixed order, wrapping each value in double quotes and joining the
	 * pairs with &, giving partner, seller_id and so on; service, payment_type and _input_charset
	 * take fixed values.
	 */
	public String buildAlipayOrderString(AliPayInfo aliInfo)
	{
		String temp = "partner=" + "\"" + aliInfo.getPartner() + "\"";
		temp += "&seller_id=" + "\"" + aliInfo.getSeller_id() + "\"";
		temp += "&out_trade_no=" + "\"" + aliInfo.getOut_trade_no() + "\"";
		temp += "&subject=" + "\"" + aliInfo.getSubject() + "\"";
		temp += "&body=" + "\"" + aliInfo.getBody() + "\"";
		temp += "&total_fee=" + "\"" + aliInfo.getTotal_fee() + "\"";
		temp += "&notify_url=" + "\"" + aliInfo.getNotify_url() + "\"";
		temp += "&service=\"mobile.securitypay.pay\"";
		temp += "&payment_type=\"1\"";
		temp += "&_input_charset=\"utf-8\"";
		temp += "&it_b_pay=\"" + aliInfo.getIt_b_pay() + "\"";
		return temp;
	}

	void initViews()
	{
		orderIdView = (TextView) findViewById(R.id.txt_order_id);
		priceView = (TextView) findViewById(R.id.txt_order_price);
		orderIdView.setText(orderId);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		priceView.setText("￥:" + orderPrice);
		findViewById(R.id.btn_choose_alipay).setOnClickListener(this);
		findViewById(R.id.btn_choose_wxpay).setOnClickListener(this);
		alipayCheckView = (ImageView) findViewById(R.id.img_alipay_select);
		wxCheckView = (ImageView) findViewById(R.id.img_wxpay_select);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			// Code 21 finishes only on RESULT_OK, while code 1011 finishes with RESULT_OK whatever
			// result came back, repeating the steps of finishWithResult.
			case 21:
				if (resultCode == RESULT_OK)
				{
					setResult(RESULT_OK);
					finish();
				}
				break;
				
			case 1011:
				setResult(RESULT_OK);
				if (fromProduct)
				{
					openActivity(RootActivity.class, null);
					overridePendingTransition(0, 0);
				}
				finish();
				break;
		}
	}

	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_submit:
				submitPayment();
				break;
			case R.id.btn_choose_alipay:
				payType = 2;
				alipayCheckView.setVisibility(View.VISIBLE);
				wxCheckView.setVisibility(View.INVISIBLE);
				break;
			case R.id.btn_choose_wxpay:
				payType = 1;
				alipayCheckView.setVisibility(View.INVISIBLE);
				wxCheckView.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bail_pay_type);
		orderId = getIntent().getStringExtra("orderId");
		orderPrice = getIntent().getStringExtra("orderPrice");
		fromProduct = getIntent().getBooleanExtra("fromProduct", false);
		fromChargeMoney = getIntent().getBooleanExtra("fromChargeMoney", false);
		if (TextUtils.isEmpty(orderId))
		{
			finish();
		}
		else
		{
			// Registers the app with the WeChat API before any PayReq can be sent.
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
			initViews();
			payHandler = new PayResultHandler(this);
			paySuccessReceiver = new PaySuccessReceiver(this);
			// The receiver stays registered until onDestroy unregisters it.
			LocalBroadcastManager.getInstance(this).registerReceiver(paySuccessReceiver,
					new IntentFilter(getPackageName() + ".wxpaysuccess"));
		}
	}

	@Override
	protected void onDestroy()
	{
		LocalBroadcastManager.getInstance(this).unregisterReceiver(paySuccessReceiver);
		super.onDestroy();
	}
}
