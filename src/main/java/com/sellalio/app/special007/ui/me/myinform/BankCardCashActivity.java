/*
 * Shows the user's stored available balance and lets them request a withdrawal of a typed amount.
 * The submit button only gets a click listener on Wednesday and Thursday. A click opens a
 * confirmation dialog whose positive button reaches submitCash through CashSubmitListener.
 * submitCash shows the loading indicator and sends the request with this activity as the callback;
 * both callbacks hide the indicator again. On success a dialog appears whose only button finishes
 * the screen through FinishOnClickListener.
 */
package com.sellalio.app.special007.ui.me.myinform;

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
import com.sellalio.app.special007.util.ShareUtils;
import com.sellalio.app.special007.http.request.WithdrawRequest;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

import java.util.Calendar;

/**
 * 银行卡提现界面
 * 
 */
public class BankCardCashActivity extends BaseActivity implements
		OnClickListener, ResultCallback<NormalResp> {
	private Button submitButton;
	private TextView amountView;
	private EditText amountInput;
	private String amount;
	private WithdrawRequest withdrawRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcard_cash);

		// The preference key is "key_User_availableAmount_" followed by the stored phone value, so
		// the balance shown belongs to whichever phone is saved under "key_User_Phone".
		amount = ShareUtils.getString2(this, "key_User_availableAmount_"
				+ ShareUtils.getString2(this, "key_User_Phone"));
		// A null or empty stored value becomes "0", so the label reads "0元" instead of "null元".
		if (TextUtils.isEmpty(amount)) {
			amount = "0";
		}

		initViews();
	}

	void initViews() {
		submitButton = (Button) findViewById(R.id.btn_submit);
		amountView = (TextView) findViewById(R.id.tv_amount_value);
		amountInput = (EditText) findViewById(R.id.tv_amount_input);

		amountView.setText(amount + "元");
		// 周三周四 按钮解锁
		Calendar cal = Calendar.getInstance();
		// The day comes from the device clock in its default time zone. On other days only the
		// gray background is set and no listener is attached, so tapping the button does nothing.
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY
				|| cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
			submitButton.setBackgroundResource(R.drawable.btn_selector_red);
			submitButton.setOnClickListener(this);
		} else {
			submitButton
					.setBackgroundResource(R.drawable.btn_selector_gray_deprecated);
		}
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();
		switch (v.getId()) {
		case R.id.btn_submit:
			new AlertDialog.Builder(this).setIcon(R.drawable.safty_tip)
					.setTitle(R.string.tip).setMessage("现在提取现金?")
					.setPositiveButton("确认", new CashSubmitListener(this))
					.setNegativeButton("取消", null).create().show();
			break;
		default:
			break;
		}
	}

	/**
	 * One request object is created lazily and reused. It sends the amount typed in amountInput.
	 */
	final void submitCash() {
		if (withdrawRequest == null) {
			withdrawRequest = new WithdrawRequest(this, this);
		}
		showLoading();
		// The typed text is passed exactly as entered; the balance held in amount is only
		// displayed and never sent.
		withdrawRequest.withdraw(amountInput.getText().toString());
	}

	@Override
	public void onFailure(int code, String msg) {
		hideLoading();
		handleErrorCode(code, msg);
	}

	@Override
	public void onSuccess(NormalResp resp) {
		hideLoading();
		// The dialog is not cancelable, so the only way out is the button, which finishes the
		// activity.
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.safty_tip)
				.setCancelable(false)
				.setTitle(R.string.tip)
				.setMessage("恭喜您提交成功!系统将会在48小时内将佣金转入您绑定的账户，请注意查收！")
				.setPositiveButton("确定", new FinishOnClickListener(this))
				.create().show();
	}

	@Override
	protected void onPause() {
		super.onPause();

		hideKeyboard();
	}
}
