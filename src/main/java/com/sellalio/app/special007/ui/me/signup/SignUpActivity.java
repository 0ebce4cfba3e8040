/*
 * Registers a new account. The send action requests an SMS code and starts a 60-second resend
 * countdown, and the submit action sends the account name, phone, code, password and an optional
 * invitation code. Ticks come from SignUpCountdownThread through SignUpHandler to updateCountdown,
 * with countdownSeconds and countdownFinished shared between the thread and the activity. On
 * success the session is saved, RESULT_OK is set for the caller, and SignUpShareActivity is opened
 * before this screen closes.
 */
package com.sellalio.app.special007.ui.me.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.SignUpRequest;
import com.sellalio.app.special007.http.request.VerificationCodeRequest;
import com.sellalio.app.special007.http.resp.SignUpResp;
import com.sellalio.app.special007.util.ShareUtils;

public class SignUpActivity extends BaseActivity implements
		ResultCallback<SignUpResp> {
	private VerificationCodeRequest smsApi;
	private SignUpRequest signUpApi;

	private Button sendCodeButton;
	private TextView countdownText;

	private int countdownSeconds = 60;
	/**
	 * Created with the activity, so ticks are handled on the main thread, where the views may
	 * change.
	 */
	SignUpHandler handler = new SignUpHandler(this);

	/**
	 * The countdown thread's stop signal: set at zero and cleared on each send.
	 */
	boolean countdownFinished = false;

	private EditText accountEdit;
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText confirmPwdEdit;
	private EditText inviteCodeEdit;
	private CheckBox agreeCheck;

	@Override
	protected void onPause() {
		hideKeyboard();
		super.onPause();
	}

	void initViews() {
		accountEdit = (EditText) findViewById(R.id.edit_account);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		confirmPwdEdit = (EditText) findViewById(R.id.edit_confirm_password);
		inviteCodeEdit = (EditText) findViewById(R.id.edit_invitation_code);
		
		agreeCheck = (CheckBox) findViewById(R.id.checkbox_sign_up);
		sendCodeButton = (Button) findViewById(R.id.btn_send);
		countdownText = (TextView) findViewById(R.id.tv_countdown);
		// This is the idle state; INVISIBLE keeps the countdown text's space in the layout.
		sendCodeButton.setVisibility(View.VISIBLE);
		countdownText.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup);
		initViews();

		smsApi = new VerificationCodeRequest(this);
		signUpApi = new SignUpRequest(this, this);
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		hideLoading();
		// Codes 800 to 802 show fixed messages and 803 shows the server's text; other codes only
		// hide the loading indicator.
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
		// The typed phone and password become the saved user name and password, while the id,
		// returned password and phone come from the response.
		ShareUtils.putBoolean(SignUpActivity.this, "key_is_User_login", true);
		ShareUtils.putString(SignUpActivity.this, "key_User_id",
				result.getAccountID());
		ShareUtils.putString(SignUpActivity.this, "key_User_r_Pwd",
				result.getPassWord());
		ShareUtils.putString(SignUpActivity.this, "key_User_Name",
				phoneEdit.getText().toString().trim());
		ShareUtils.putString(SignUpActivity.this, "key_User_Pwd",
				passwordEdit.getText().toString().trim());
		ShareUtils.putString(SignUpActivity.this, "key_User_Phone",
				result.getPhoneNumber());

		// The account type is a fixed 1 here, not read from the response.
		ShareUtils.putInt(SignUpActivity.this, "key_per_accountType", 1);

		SignUpActivity.this.setResult(RESULT_OK);

		// The share screen is started before finish so it appears in this one's place; the result
		// set above still goes to the caller.
		openActivity(SignUpShareActivity.class, null);

		SignUpActivity.this.finish();
	}

	void updateCountdown() {
		// Example: starting from 60, the first tick shows "59秒". At the sixtieth tick the count is
		// 0, the thread is told to stop and the send button returns.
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
			// The 1 here is the same value signupAction passes to verifyCode.
			smsApi.requestVerificationCode(phoneEdit.getText().toString()
					.trim(), 1);

			// restart the countdown for each new request
			countdownSeconds = 60;
			countdownFinished = false;
			sendCodeButton.setVisibility(View.INVISIBLE);
			countdownText.setVisibility(View.VISIBLE);
			countdownText.setText(countdownSeconds + "秒");
			// One thread is started per send; the hidden button cannot be tapped until the count
			// ends.
			SignUpCountdownThread mCountdownTh = new SignUpCountdownThread(this);
			mCountdownTh.start();
		}
	}

	public void signupAction(View view) {
		hideKeyboard();
		boolean cancel = false;
		View focusView = null;
		// Only the first empty field is flagged; the invitation code is never checked, so it may
		// be blank.
		if (TextUtils.isEmpty(accountEdit.getText())) {
			accountEdit.setError(getString(R.string.error_field_required));
			focusView = accountEdit;
			cancel = true;
		} else if (TextUtils.isEmpty(phoneEdit.getText())) {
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
			// Next, in order: the trimmed passwords must match, the phone must pass isMobilePhone
			// (a different check from the send action's), and the terms box must be ticked. Each
			// failure shows one dialog and stops.
			if (passwordEdit.getText().toString().trim()
					.equals(confirmPwdEdit.getText().toString().trim())) {
				if (ShareUtils.isMobilePhone(phoneEdit.getText().toString().trim())) {// 验证是否是手机号码
					if (agreeCheck.isChecked()) {
						showLoading();
						// The code goes out untrimmed and the invitation code as the raw field
						// content.
						signUpApi.verifyCode(phoneEdit.getText().toString()
								.trim(), passwordEdit.getText().toString().trim(),
								codeEdit.getText().toString(), accountEdit
										.getText().toString().trim(), inviteCodeEdit
										.getText(), 1);
					} else {
						showMessageDialog(getString(R.string.agree_sign_up_terms));
					}
				} else {
					showMessageDialog("请输入正确的手机号码");
				}
			} else {
				showMessageDialog(getString(R.string.error_password_not_same));
			}
		}
	}
}
