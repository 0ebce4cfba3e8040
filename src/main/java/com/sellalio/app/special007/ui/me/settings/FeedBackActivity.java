/*
 * Collects feedback text and a contact entry and submits them through HelpusRequest; this activity
 * also implements ResultCallback<HelpusResp> to receive the reply. Submission is refused with a
 * toast unless both fields are non-empty after trimming. On success a confirmation toast is shown
 * and the screen closes. On failure the code and message go to the base activity's error handling.
 */
package com.sellalio.app.special007.ui.me.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.HelpusRequest;
import com.sellalio.app.special007.http.resp.HelpusResp;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener,
		ResultCallback<HelpusResp> {

	private EditText          feedbackInput;
	private EditText          contactInput;
	private HelpusRequest     feedbackRequest;
	private Button            submitButton;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Created before initViews wires the submit button, so the request already exists by the
		// time a tap can reach onClick.
		feedbackRequest = new HelpusRequest(this, this);
		initViews();
	}

	
	private void initViews() {
		feedbackInput = (EditText) findViewById(R.id.edit_content);
		contactInput = (EditText) findViewById(R.id.edit_phone);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
	}


	@Override
	public void onFailure(int errCode, String errMsg) {
		hideLoading();
		super.handleErrorCode(errCode, errMsg);		
	}
	

	@Override
	public void onSuccess(HelpusResp response) {
		hideLoading();
		showToast("提交成功！");	
		finish();
	}

	@Override
	public void backAction(View view) {
		// Hides the soft keyboard first, then leaves through the base back handling.
		hideKeyboard();
		super.backAction(view);
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is registered with this listener, so other views never reach
		// buildRequest.
		if (v == submitButton) {
			String content = feedbackInput.getText().toString().trim();
			String phone = contactInput.getText().toString().trim();
			// Compared after trim, so whitespace-only input such as "   " also counts as empty and
			// nothing is sent.
			if (content.equals("") || phone.equals("")) {
				showToast("输入信息不能为空！");
				return;
			}

			feedbackRequest.buildRequest(content, phone);
		}
	}

}
