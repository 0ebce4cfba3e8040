/*
 * Screen for asking to unfreeze part of the deposit: it shows the available amount passed in by
 * the caller, checks the entered amount and reason, then sends them with ThawDepositRequest. The
 * request reports back through this class's onSuccess or onFailure. On success, a dialog that
 * cannot be cancelled confirms receipt, and its button closes the screen through
 * FinishDialogListener.
 */
package com.sellalio.app.special007.ui.me.bail;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.ThawDepositRequest;
import com.sellalio.app.special007.http.resp.NormalResp;

/**
 * 申请解冻保证金
 */
public class BailCashActivity extends BaseActivity implements OnClickListener, ResultCallback<NormalResp>
{
	private ThawDepositRequest unfreezeRequest;

	private TextView availableMoneyView;

	private EditText amountEdit, reasonEdit;

	//可用金额
	private String availableMoney;

	void initViews()
	{
		findViewById(R.id.btn_submit).setOnClickListener(this);
		availableMoneyView = (TextView) findViewById(R.id.txt_available_money);
		amountEdit = (EditText) findViewById(R.id.edit_amount);
		reasonEdit = (EditText) findViewById(R.id.edit_reason);
		
		availableMoneyView.setText(availableMoney + "元");
	}

	@Override
	public void onFailure(int errorCode, String errorMsg)
	{
		hideLoading();
		handleErrorCode(errorCode, errorMsg);
	}

	public void onSuccess(NormalResp result)
	{
		hideLoading();
		new AlertDialog.Builder(this).setIcon(R.drawable.logo2).setTitle(R.string.app_name)
				.setMessage("您的请求我们已经收到").setCancelable(false).setPositiveButton("确定", new FinishDialogListener(this)).create()
				.show();
	}

	public void onClick(View view)
	{
		hideKeyboard();
		switch (view.getId())
		{
			case R.id.btn_submit:
				// The checks run in order, and each failure breaks out of the switch, so no
				// request is sent until the amount, the numeric comparison and the reason all
				// pass.
				if(TextUtils.isEmpty(amountEdit.getText()))
				{
					showMessageDialog("请输入解冻金额");
					break;
				}
				try
				{	
					// Both values are parsed as floats only for the comparison; for example,
					// available 100 and entered 150 stops with the limit message, while any parse
					// exception, such as for entered text 1a, shows the digits-only message.
					float containMoney = Float.parseFloat(availableMoney);
					float applyMoney = Float.parseFloat(amountEdit.getText().toString().trim());
					if(applyMoney > containMoney)
					{
						showMessageDialog("解冻金额不能大于可用金额");
						break;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					showMessageDialog("保证金金额只能为数字");
					break;
				}	
				if(TextUtils.isEmpty(reasonEdit.getText()))
				{
					showMessageDialog("请输入解冻原因");
					break;
				}
				// The request object is created once and reused for later submissions.
				if (unfreezeRequest == null)
				{
					unfreezeRequest = new ThawDepositRequest(this, this);
				}
				showLoading();
				// The trimmed strings, not the parsed floats, are what get sent.
				unfreezeRequest.buildRequest(amountEdit.getText().toString().trim(), reasonEdit.getText().toString().trim());
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bail_cash);
		// Must be read before initViews, which displays it.
		availableMoney = getIntent().getStringExtra("availableMoney");
		initViews();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		hideKeyboard();
	}
}
