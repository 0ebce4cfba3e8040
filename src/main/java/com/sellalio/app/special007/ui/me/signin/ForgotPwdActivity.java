/*
 * Lets a user reset a password by phone. The send action requests an SMS code and starts a
 * 60-second resend countdown, and the submit action sends the phone, the code and the new
 * password. ForgotPwdCountdownThread posts each countdown tick to ForgotPwdHandler, which calls
 * updateCountdown on the main thread; the thread and the activity share countdownSeconds and
 * countdownFinished. A successful reset saves the session in preferences and returns RESULT_OK.
 */
package com.sellalio.app.special007.ui.me.signin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.ForgotPwdRequest;
import com.sellalio.app.special007.http.request.VerificationCodeRequest;
import com.sellalio.app.special007.http.resp.SignUpResp;
import com.sellalio.app.special007.util.ShareUtils;

public class ForgotPwdActivity extends BaseActivity implements ResultCallback<SignUpResp> {

	private VerificationCodeRequest smsApi;
	private ForgotPwdRequest forgotPwdApi;

	private Button sendCodeButton;
	private TextView countdownText;

	private int countdownSeconds = 60;
	/**
	 * Created with the activity, so its messages run on the main thread, where updateCountdown may
	 * touch the views.
	 */
	ForgotPwdHandler handler = new ForgotPwdHandler(this);

	/**
	 * The countdown thread's stop signal: set when the count reaches zero and cleared when a new
	 * code is sent.
	 */
	boolean countdownFinished = false;

	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText confirmPwdEdit;

	@Override
	protected void onPause() {
		hideKeyboard();
		super.onPause();
	}

	void initViews() {
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		confirmPwdEdit = (EditText) findViewById(R.id.edit_confirm_password);
		sendCodeButton = (Button) findViewById(R.id.btn_send);
		countdownText = (TextView) findViewById(R.id.tv_countdown);
		// This is the idle state; INVISIBLE keeps the countdown text's space so the layout does
		// not shift when it appears.
		sendCodeButton.setVisibility(View.VISIBLE);
		countdownText.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_pwd);
		initViews();

		smsApi = new VerificationCodeRequest(this);
		forgotPwdApi = new ForgotPwdRequest(this, this);
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		hideLoading();
		// Codes 800 to 802 show fixed local messages and 803 shows the server's text; any other
		// code only hides the loading indicator.
		switch (errorCode) {
		case 800:
			showToast(getString(R.string.network_error));
			break;
		case 801:
			showToast(getString(R.string.json_error));
			break;
		case 802:
			showToast(getString(R.string.unknown_error));
			break;
		case 803:
			showToast(msg);
			break;
		}
	}

	@Override
	public void onSuccess(SignUpResp result) {
		hideLoading();
		// Stores the session as a sign-in would: the typed phone and new password become the saved
		// user name and password, and the rest comes from the response.
		ShareUtils.putBoolean(ForgotPwdActivity.this, "key_is_User_login", true);
		ShareUtils.putString(ForgotPwdActivity.this, "key_User_id", result.getAccountID());
		ShareUtils.putString(ForgotPwdActivity.this, "key_User_r_Pwd", result.getPassWord());
		ShareUtils.putString(ForgotPwdActivity.this, "key_User_Name", phoneEdit.getText().toString().trim());
		ShareUtils.putString(ForgotPwdActivity.this, "key_User_Pwd", passwordEdit.getText().toString().trim());
		ShareUtils.putInt(ForgotPwdActivity.this, "key_per_accountType", result.getUserType());
		ShareUtils.putString(ForgotPwdActivity.this, "key_User_Phone", result.getPhoneNumber());
		// SignInActivity starts this screen for a result and closes itself on RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	void updateCountdown() {
		// Example: starting from 60, the first tick shows "59秒". The sixtieth tick reaches 0, sets
		// countdownFinished so the thread stops, and brings the send button back.
		countdownSeconds--;
		if (countdownSeconds == 0) {
			countdownFinished = true;
			sendCodeButton.setVisibility(View.VISIBLE);
			countdownText.setVisibility(View.INVISIBLE);
		}
		countdownText.setText(countdownSeconds + "秒");
	}

	public void fetchSMSCodeAction(View view) {
		// Checks run in the order empty phone, network, phone format, and only the first failure
		// is shown.
		if (TextUtils.isEmpty(phoneEdit.getText())) {
			showMessageDialog(getString(R.string.enter_phone_number));
		} else if (!isNetworkAvailable()) {
			showMessageDialog(getString(R.string.no_network));
		} else if (!ShareUtils.isPhoneNumber(phoneEdit.getText().toString()
				.trim())) {
			showMessageDialog(getString(R.string.wrong_phone_number));
		} else {
			// The 2 passed here is the same value forgotPwdAction passes to verifyCode.
			smsApi.requestVerificationCode(phoneEdit.getText().toString()
					.trim(), 2);

			// restart the countdown for each new request
			countdownSeconds = 60;
			countdownFinished = false;
			sendCodeButton.setVisibility(View.INVISIBLE);
			countdownText.setVisibility(View.VISIBLE);
			countdownText.setText(countdownSeconds + "秒");
			// One thread is started per send; the hidden button cannot be tapped, so no second
			// thread starts until the count ends.
			ForgotPwdCountdownThread mCountdownTh = new ForgotPwdCountdownThread(this);
			mCountdownTh.start();
		}
	}

	public void forgotPwdAction(View view) {
		hideKeyboard();
		boolean cancel = false;
		View focusView = null;
		if (TextUtils.isEmpty(phoneEdit.getText())) {
			phoneEdit.setError(getString(R.string.error_field_required));
			focusView = phoneEdit;
			cancel = true;
		} else if (TextUtils.isEmpty(codeEdit.getText())) {
			codeEdit.setError(getString(R.string.error_field_required));
			focusView = codeEdit;
			cancel = true;
		} else if (TextUtils.isEmpty(passwordEdit.getText())) {
			passwordEdit.setError(getString(R.string.error_field_required));
			focusView = passwordEdit;
			cancel = true;
		} else if (TextUtils.isEmpty(confirmPwdEdit.getText())) {
			confirmPwdEdit.setError(getString(R.string.error_field_required));
			focusView = confirmPwdEdit;
			cancel = true;
		}
		if (cancel) {
			// There was an error; don't attempt login and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {
			// The trimmed passwords are compared and sent, while the code goes out untrimmed.
			if (passwordEdit.getText().toString().trim()
					.equals(confirmPwdEdit.getText().toString().trim())) {
				showLoading();
				forgotPwdApi.verifyCode(phoneEdit.getText().toString()
						.trim(), passwordEdit.getText().toString().trim(),
						codeEdit.getText().toString(), 2);
			} else {
				showMessageDialog(getString(R.string.error_password_not_same));
			}
		}
	}
}
