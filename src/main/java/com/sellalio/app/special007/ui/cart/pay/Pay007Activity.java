/*
 * Pays one order by SMS code: the user requests a code for the stored phone number, waits out a
 * 60-second countdown, then submits the typed code with the order id through PayRequest.
 * SmsCodeCallback starts CountdownThread, whose ticks reach updateCountdown through Pay007Handler
 * on the main thread. A successful payment shows a dialog whose button returns RESULT_OK.
 */
package com.sellalio.app.special007.ui.cart.pay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.PayRequest;
import com.sellalio.app.special007.http.request.VerificationCodeRequest;
import com.sellalio.app.special007.http.resp.NormalResp;
import com.sellalio.app.special007.util.ShareUtils;

public class Pay007Activity extends BaseActivity implements OnClickListener,
		ResultCallback<NormalResp> {

	private TextView orderIdText, priceText, phoneText;
	private EditText codeEdit;

	private String orderId;
	private VerificationCodeRequest smsCodeRequest;
	private PayRequest verifyRequest;

	Button getCodeButton;
	TextView countdownText;
	/**
	 * Seconds left in the countdown; SmsCodeCallback resets it to 60 after each successful code
	 * request.
	 */
	int countdownSeconds=60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_7pay);
		orderId = getIntent().getStringExtra("orderId");
		orderPrice = getIntent().getStringExtra("orderPrice");

		// Without an order id nothing can be paid, so the screen closes before any view is set up.
		if (TextUtils.isEmpty(orderId)) {
			finish();
			return;
		}

		initViews();
	}

	@Override
	protected void onPause() {
		hideKeyboard();
		super.onPause();
	}

	Pay007Handler handler = new Pay007Handler(this);
	/**
	 * Set when the counter reaches zero; CountdownThread stops looping once it is true.
	 */
	boolean countdownFinished=false;

	private String orderPrice;

	private void verifyCode() {
		if (TextUtils.isEmpty(codeEdit.getText())) {
			showMessageDialog("请输入验证码");
			return;
		}

		// Created once and reused for later submissions, with this activity as its result
		// callback.
		if (verifyRequest == null) {
			verifyRequest = new PayRequest(this, this);
		}

		showLoading();
		verifyRequest.buildRequest(orderId, codeEdit.getText().toString()
				.trim());
	}

	void initViews() {
		orderIdText = (TextView) findViewById(R.id.order_id_txt);
		priceText = (TextView) findViewById(R.id.price_txt);
		phoneText = (TextView) findViewById(R.id.phone_txt);
		codeEdit = (EditText) findViewById(R.id.verify_code_edit);
		getCodeButton = (Button) findViewById(R.id.verify_code_send_btn);
		countdownText = (TextView) findViewById(R.id.verify_code_countdown_secs_txt);
		
		getCodeButton.setVisibility(View.VISIBLE);
		countdownText.setVisibility(View.INVISIBLE);
		
		orderIdText.setText(orderId);
		
		findViewById(R.id.pay_btn).setOnClickListener(this);
		
		// Shows the phone number stored under key_User_Phone, the same number the SMS code is sent
		// to.
		phoneText.setText(ShareUtils.getString2(this,
				"key_User_Phone"));
		
		priceText.setText("￥:"+orderPrice);
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();

		switch (v.getId()) {
		case R.id.pay_btn:
			verifyCode();
			break;
		}
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		hideLoading();
		handleErrorCode(errorCode, errorMessage);
	}

	@Override
	public void onSuccess(NormalResp t) {
		hideLoading();
		
		// The dialog is not cancelable, so this screen closes only through its button, which
		// reports RESULT_OK.
		new AlertDialog.Builder(this).setIcon(R.drawable.alert_ok_btn)
		.setCancelable(false).setTitle(R.string.alert_title)
		.setMessage("恭喜您，支付成功")
		.setPositiveButton("确定", new SuccessDialogListener(this))
		.create().show();
		
	}

	void updateCountdown() {
		countdownSeconds--;
		
		// Sixty ticks after a reset the counter reaches 0. The flag then stops CountdownThread and
		// the send button returns; the hidden text still updates to 0秒.
		if (countdownSeconds == 0) {
			countdownFinished=true;
			
			getCodeButton.setVisibility(View.VISIBLE);
			countdownText.setVisibility(View.INVISIBLE);
		}
		
		countdownText.setText(countdownSeconds+"秒");
	}

	/**
	 * Public with a single View parameter, the form a layout onClick attribute binds to. The
	 * request object is created once and reused.
	 */
	public void fetchSMSCodeAction(View v) {

		if (this.smsCodeRequest == null) {
			this.smsCodeRequest = new VerificationCodeRequest(this, new SmsCodeCallback(this));
		}

		showProgress("正在获取验证码");
		smsCodeRequest.requestVerificationCode(
				ShareUtils.getString2(this, "key_User_Phone"),
				3);
	}

}
