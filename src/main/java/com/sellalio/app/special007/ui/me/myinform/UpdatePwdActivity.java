/*
 * Reads a new password twice, validates the two fields, and sends the trimmed value through a
 * ChangePasswordRequest created once in initViews with this activity as the callback. Both
 * callbacks hide the loading indicator. A failure turns codes 800 to 803 into toasts and drops any
 * other code silently. A success stores ShareUtils.md5Hex of the password from the response under
 * "key_User_r_Pwd" and closes the screen.
 */
package com.sellalio.app.special007.ui.me.myinform;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.ShareUtils;
import com.sellalio.app.special007.http.request.ChangePasswordRequest;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.ChangPassResp;

/**
 * 重置密码
 * 
 */
public class UpdatePwdActivity extends BaseActivity implements
		OnClickListener, ResultCallback<ChangPassResp> {
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private Button submitButton;
	private ChangePasswordRequest changePwdRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_update);

		initViews();
	}

	private void initViews() {
		newPasswordInput = (EditText) findViewById(R.id.et_password1);
		confirmPasswordInput = (EditText) findViewById(R.id.et_password2);
		submitButton = (Button) findViewById(R.id.btn_update_pwd);
		submitButton.setOnClickListener(this);

		changePwdRequest = new ChangePasswordRequest(this, this);
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			// 提交前表单数据验证
			submit();
		}
	}

	/**
	 * 提交请求
	 */
	private void submit() {
		// Checks stop at the first error in this order: empty first field, empty second field,
		// then a mismatch compared after trimming. For example "abc " and "abc" count as equal.
		boolean cancel = false;
		View focusView = null;

		if (TextUtils.isEmpty(newPasswordInput.getText())) {
			newPasswordInput.setError(getString(R.string.error_field_required));
			focusView = newPasswordInput;
			cancel = true;
		} else if (TextUtils.isEmpty(confirmPasswordInput.getText())) {
			confirmPasswordInput
					.setError(getString(R.string.error_field_required));
			focusView = confirmPasswordInput;
			cancel = true;
		} else {
			if (!TextUtils.equals(newPasswordInput.getText().toString().trim(),
					confirmPasswordInput.getText().toString().trim())) {
				confirmPasswordInput.setError("密码不相同");
				focusView = confirmPasswordInput;
				cancel = true;
			}
		}

		// Every branch that sets cancel also sets focusView, so focusView is non-null here.
		if (cancel) {
			// 表单有错误
			focusView.requestFocus();
		} else {
			// 显示加载框
			showLoading();
			// The trimmed text is sent, the same form that was compared above.
			changePwdRequest.changePassword(newPasswordInput.getText()
					.toString().trim());
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		hideLoading();
		// 针对接口的错误处理
		switch (code) {
		case 800:
			// 没有登录
			showToast(getString(R.string.error_not_login));
			break;
		case 801:
			// 设备不匹配
			showToast(getString(R.string.error_device_token_do_not_match));
			break;
		case 802:
			// 身份验证失败
			showToast(getString(R.string.error_authentication_failed));
			break;
		case 803:
			showToast(msg);
			break;
		// Any other code only hides the loading indicator, with no message to the user.
		default:
			break;
		}
	}

	@Override
	public void onSuccess(ChangPassResp resp) {
		hideLoading();
		showToast("修改成功！");

		// The stored value is derived from the password in the server response, not from the text
		// typed into the form.
		ShareUtils.putString(this, "key_User_r_Pwd",
				ShareUtils.md5Hex(resp.getPassWord()));

		finish();
	}
}
