/*
 * Lets the user enter or edit bank card details: card number, holder name, bank name and card
 * name. On start the four inputs are prefilled from ShareUtils values whose keys end with the
 * stored user phone, so each phone keeps its own saved card. Tapping left_btn hides the keyboard
 * and runs submit, which validates the fields and sends an EditBankCardRequest. Its
 * BindCardCallback stores the values under the same keys and closes the screen.
 */
package com.sellalio.app.special007.ui.me.bankcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.request.EditBankCardRequest;
import com.sellalio.app.special007.util.ShareUtils;

/**
 * 银行卡信息填写
 */
public class BankCardInputActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * The input fields are package-visible rather than private because BindCardCallback reads
	 * their text when the request succeeds.
	 */
	EditText cardNumberInput;
	
	EditText ownerNameInput;
	
	EditText cardNameInput;

	EditText bankNameInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_card);
		initViews();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}

	void initViews() {
		cardNumberInput = (EditText) this.findViewById(R.id.add_card_number);
		ownerNameInput = (EditText) this.findViewById(R.id.add_card_name);
		cardNameInput = (EditText) this.findViewById(R.id.add_bank_card_name);
		bankNameInput = (EditText) this.findViewById(R.id.add_bank_name);
		this.findViewById(R.id.left_btn).setOnClickListener(this);
		// Each key is a fixed prefix plus the stored phone, so for phone "123" the card number is
		// read from "key_User_bank_card_123". BindCardCallback writes the same four keys.
		String bankCardNumber = ShareUtils.getString2(this, "key_User_bank_card_" + ShareUtils.getString2(this, "key_User_Phone"));
		String bankName = ShareUtils.getString2(this, "key_User_bank_name_" + ShareUtils.getString2(this, "key_User_Phone"));
		String bankCardName = ShareUtils.getString2(this, "key_User_bank_card_name_" + ShareUtils.getString2(this, "key_User_Phone"));
		String userName = ShareUtils.getString2(this, "key_User_bank_user_name_" + ShareUtils.getString2(this, "key_User_Phone"));
		// A saved value replaces the layout's text only when it is non-empty. Missing values leave
		// the field as the layout defines it.
		if(!TextUtils.isEmpty(bankCardNumber)){
			cardNumberInput.setText(bankCardNumber);
			// Moves the cursor to the end of the prefilled text. Only the card number and owner
			// name get this; the other two fields keep the default cursor.
			cardNumberInput.setSelection(bankCardNumber.length());
		}
		if(!TextUtils.isEmpty(userName)){
			ownerNameInput.setText(userName);
			ownerNameInput.setSelection(userName.length());
		}
		if(!TextUtils.isEmpty(bankCardName)){
			cardNameInput.setText(bankCardName);
		}
		if(!TextUtils.isEmpty(bankName)){
			bankNameInput.setText(bankName);
		}
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden for every click, before the view id is checked.
		hideKeyboard();
		switch (v.getId()) {
		case R.id.left_btn:
			submit();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks owner name, bank name, card number and card name in that order. Only the first empty
	 * field gets an error and focus, so if owner name and card number are both empty only owner
	 * name is flagged. Values are trimmed only when they are sent.
	 */
	private void submit(){
		View focusView = null;
		boolean cancel = false;
		if (TextUtils.isEmpty(ownerNameInput.getText())) {
			ownerNameInput.setError(getString(R.string.empty_field_error));
			focusView = ownerNameInput;
			cancel = true;
		}else if(TextUtils.isEmpty(bankNameInput.getText())) {
			bankNameInput.setError(getString(R.string.empty_field_error));
			focusView = bankNameInput;
			cancel = true;
		} else if (TextUtils.isEmpty(cardNumberInput.getText())) {
			cardNumberInput.setError(getString(R.string.empty_field_error));
			focusView = cardNumberInput;
			cancel = true;
		} else if (TextUtils.isEmpty(cardNameInput.getText())) {
			cardNameInput.setError(getString(R.string.empty_field_error));
			focusView = cardNameInput;
			cancel = true;
		}
		if(cancel){
			focusView.requestFocus();
		}else{
			// This loading indicator is hidden by BindCardCallback on both success and failure.
			showLoading();
			new EditBankCardRequest(this, new BindCardCallback(this))
			.editBankCard(
					cardNumberInput.getText().toString().trim(),
					ownerNameInput.getText().toString().trim(),
					bankNameInput.getText().toString().trim(),
					cardNameInput.getText().toString().trim());
		}
	}
}
