/*
 * Signs a user in by phone and password. The form is prefilled from stored preferences, validated,
 * and sent as a login request; a successful login saves the session and returns RESULT_OK. The
 * screen also opens the sign-up and password-reset screens for a result and finishes with
 * RESULT_OK when either reports success, so the caller sees one outcome whichever path the user
 * took.
 */
package com.sellalio.app.special007.ui.me.signin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.LoginRequest;
import com.sellalio.app.special007.http.resp.SignInResp;
import com.sellalio.app.special007.ui.me.signup.SignUpActivity;
import com.sellalio.app.special007.util.ShareUtils;

public class SignInActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback<SignInResp> {

	private LoginRequest signInApi;

	private EditText phoneEdit;
	private EditText passwordEdit;
	private CheckBox rememberPwdCheck;

	/**
	 * Attempts to sign in with the account given in the login form.
	 * If a field is missing, the error is presented and no actual login
	 * attempt is made.
	 */
	private void attemptSignIn() {
		boolean cancel = false;
		View focusView = null;
		// The phone is checked before the password, and only the first empty one is flagged.
		if (TextUtils.isEmpty(phoneEdit.getText())) {
			phoneEdit.setError(getString(R.string.error_field_required));
			focusView = phoneEdit;
			cancel = true;
		} else if (TextUtils.isEmpty(passwordEdit.getText())) {
			passwordEdit.setError(getString(R.string.error_field_required));
			focusView = passwordEdit;
			cancel = true;
		}

		if (cancel) {
			// There was an error; don't attempt login and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {
			// Show a progress spinner, and kick off a background task to
			// perform the user login attempt.
			showLoading();
			// Trimmed values are sent, and the reply arrives in onSuccess or onFailure.
			signInApi.buildRequest(
					phoneEdit.getText().toString().trim(),
					passwordEdit.getText().toString().trim());
		}
	}

	@Override
	protected void onPause() {
		hideKeyboard();
		super.onPause();
	}

	void initViews() {
		View signupButton = findViewById(R.id.btn_signup);
		signupButton.setOnClickListener(this);
		View signInButton = findViewById(R.id.btn_signin);
		signInButton.setOnClickListener(this);
		View forgotPwdButton = findViewById(R.id.btn_forgot_password);
		forgotPwdButton.setOnClickListener(this);

		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		passwordEdit = (EditText) findViewById(R.id.edit_signin_password);
		rememberPwdCheck = (CheckBox) findViewById(R.id.checkbox_remember_pwd);

		// A missing or empty stored value leaves the field blank.
		String oldAccount = ShareUtils.getString2(SignInActivity.this,
				"key_User_Name");
		String oldPwd = ShareUtils
				.getString2(SignInActivity.this, "key_User_Pwd");
		phoneEdit.setText(TextUtils.isEmpty(oldAccount) ? "" : oldAccount);

		// The password is refilled only when the stored remember flag is set; onSuccess writes
		// that flag from the checkbox.
		if (ShareUtils.getBoolean2(SignInActivity.this,
				"key_is_rem_pwd_login")) {
			rememberPwdCheck.setChecked(true);
			passwordEdit.setText(TextUtils.isEmpty(oldPwd) ? "" : oldPwd);
		}
		
		// Moves the cursor to the end of any prefilled text.
		phoneEdit.setSelection(phoneEdit.getText().length());
		passwordEdit.setSelection(passwordEdit.getText().length());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin);

		// The request reports to this activity's onSuccess and onFailure.
		signInApi = new LoginRequest(this, this);

		initViews();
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
	public void onSuccess(SignInResp result) {
		hideLoading();
		ShareUtils.putBoolean(SignInActivity.this, "key_is_User_login", true);
		// The flag is rewritten on each success, so unticking the box stops later prefilling of
		// the password.
		if (rememberPwdCheck.isChecked()) {
			ShareUtils.putBoolean(SignInActivity.this,
					"key_is_rem_pwd_login", true);
		} else {
			ShareUtils.putBoolean(SignInActivity.this,
					"key_is_rem_pwd_login", false);
		}

		ShareUtils.putString(SignInActivity.this, "key_User_id",
				result.getAccountID());
		ShareUtils.putString(SignInActivity.this, "key_User_r_Pwd",
				result.getPassWord());
		ShareUtils.putString(SignInActivity.this, "key_User_Name",
				phoneEdit.getText().toString().trim());
		// With the box unticked, an empty string replaces any saved password.
		ShareUtils.putString(SignInActivity.this, "key_User_Pwd",
				rememberPwdCheck.isChecked() ? passwordEdit.getText()
						.toString().trim() : "");
		ShareUtils.putInt(SignInActivity.this, "key_per_accountType",
				result.getUserType());
		ShareUtils.putString(SignInActivity.this, "key_User_Phone",
				result.getPhoneNumber());

		// Tells the caller that a session is now stored.
		SignInActivity.this.setResult(RESULT_OK);
		SignInActivity.this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both child screens are started with code 1. Each stores a session before returning
		// RESULT_OK, so this screen closes with the same result.
		switch (requestCode) {
		case 1:
		case 2:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard before whichever button was pressed acts.
		hideKeyboard();
		switch (v.getId()) {
		case R.id.btn_signin:
			attemptSignIn();
			break;
		case R.id.btn_signup:
			Intent signupIntent = new Intent(this, SignUpActivity.class);
			signupIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(signupIntent, 1);
			break;
		case R.id.btn_forgot_password:
			Intent forgotPwdIntent = new Intent(this, ForgotPwdActivity.class);
			forgotPwdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(forgotPwdIntent, 1);
			break;
		default:
			break;
		}
	}
}
