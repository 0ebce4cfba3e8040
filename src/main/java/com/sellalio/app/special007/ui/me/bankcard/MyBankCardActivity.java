/*
 * Bank card screen with two buttons. add_btn opens BankCardInputActivity for a result with request
 * code 0x02. draw_cash_btn opens a dialog that asks for a withdrawal amount, with
 * WithdrawClickListener on the confirm button and a cancel button that only dismisses it.
 * onActivityResult has only a default branch, so no request code is handled there.
 */
package com.sellalio.app.special007.ui.me.bankcard;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;

public class MyBankCardActivity extends BaseActivity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_bank_card);
		initViews();
	}
	
	void initViews(){
		findViewById(R.id.draw_cash_btn).setOnClickListener(this);
		findViewById(R.id.add_btn).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.add_btn:
			Intent intent = new Intent(this, BankCardInputActivity.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, if BankCardInputActivity is already in the task, the
			// activities above it are removed and that instance is brought forward instead of
			// stacking another.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 0x02);
			break;
		case R.id.draw_cash_btn:
			LayoutInflater inflater = getLayoutInflater();
			// Inflated without a parent because the dialog supplies the container through setView.
			final View dialogView = inflater.inflate(R.layout.dialog_with_draw_money, null);
			final EditText cashInput = (EditText) dialogView.findViewById(R.id.cash_input);
			// Numeric input with the decimal flag accepts amounts such as 12.50. It has no sign
			// flag, so negative amounts cannot be typed.
			cashInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			new AlertDialog.Builder(this).setIcon(R.drawable.dialog_icon_dialog_icon)
				.setTitle("请输入提现金额").setView(dialogView)
				.setPositiveButton("确认", new WithdrawClickListener(this))
				.setNegativeButton("取消", null).create().show();
			break;
		}
	}

}
