/*
 * Form for adding a delivery address with a name, a phone number, an address picked on
 * AddressMapSelectedActivity, and a default flag. Save checks the fields in order, validates the
 * phone with ShareUtils.isMobilePhone, requires a picked location, and then sends everything
 * through AddAddressRequest with this activity as its callback. A response whose state is true
 * finishes the screen with RESULT_OK; failure codes 800 to 803 become toasts.
 */
package com.sellalio.app.special007.ui.me.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.AddAddressRequest;
import com.sellalio.app.special007.http.resp.NormalResp;
import com.sellalio.app.special007.util.ShareUtils;

public class AddressAddActivity extends BaseActivity implements View.OnClickListener, ResultCallback<NormalResp> {

	private EditText nameEdit;
	private EditText phoneEdit;
	private TextView addressView;
	private TextView defaultToggle;
	/**
	 * Stays null until the map picker returns RESULT_OK, and submitForm will not send without it.
	 */
	private LatLng location;

	/**
	 * Holds 1 or 0, starts at 1 in initViews, and is sent as is.
	 */
	private int isDefault;
	private AddAddressRequest addRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_add);

		this.initViews();

		this.addRequest = new AddAddressRequest(this, this);
	}

	void initViews() {
		this.nameEdit = (EditText) this.findViewById(R.id.name);
		this.phoneEdit = (EditText) this.findViewById(R.id.phone);
		this.addressView = (TextView) this.findViewById(R.id.address);
		this.defaultToggle = (TextView) this.findViewById(R.id.default_toggle);

		this.defaultToggle.setOnClickListener(this);
		this.findViewById(R.id.save).setOnClickListener(this);

		this.isDefault = 1;
		this.defaultToggle.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.radiobox_checked_12, 0, 0, 0);
		
		this.addressView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.default_toggle:
			// Each tap flips the flag between 0 and 1 and swaps the icon so both stay in step.
			if (this.isDefault == 0) {
				this.isDefault = 1;
				this.defaultToggle.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.radiobox_checked_12, 0, 0, 0);
			} else {
				this.isDefault = 0;
				this.defaultToggle.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.radiobox_unchecked_12, 0, 0, 0);
			}
			break;
		case R.id.save:
			this.submitForm();
			break;
		case R.id.address:
			Intent i = new Intent(this, AddressMapSelectedActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 1 is the one onActivityResult reads the picked location from.
			this.startActivityForResult(i, 1);
			break;
		default:
			break;
		}
	}

	private void submitForm() {
		boolean cancel = false;
		View focusView = null;

		this.hideKeyboard();

		// Because of the else-if chain, only the first empty field is marked: with both name and
		// phone empty, only name shows an error.
		if (TextUtils.isEmpty(this.nameEdit.getText())) {
			this.nameEdit.setError(this.getString(R.string.this_field_required));
			focusView = this.nameEdit;
			cancel = true;
		} else if (TextUtils.isEmpty(this.phoneEdit.getText())) {
			this.phoneEdit.setError(this.getString(R.string.this_field_required));
			focusView = this.phoneEdit;
			cancel = true;
		} else if (TextUtils.isEmpty(this.addressView.getText())) {
			this.addressView.setError(this.getString(R.string.this_field_required));
			focusView = this.addressView;
			cancel = true;
		}

		if (cancel) {
			// There was an error; focus the first form field with an error.
			focusView.requestFocus();
		} else {
			if (!ShareUtils.isMobilePhone(this.phoneEdit.getText().toString())) {
				this.showToast(this.getString(R.string.phone_number_error));
			} else {
				// The address text may be filled while no location was picked; the dialog stops
				// the send in that case.
				if(this.location==null){
					this.showMessageDialog("请输入收货地址");
					return;
				}
				// Show a progress spinner and submit the address.
				this.showLoading();
				this.addRequest.addAddress(this.nameEdit.getText().toString().trim(), 
						this.phoneEdit.getText().toString().trim(), 
						this.addressView.getText().toString().trim(), 
						this.isDefault,this.location.latitude, this.location.longitude);
			}
		}
	}

	@Override
	public void onSuccess(NormalResp result) {
		this.hideLoading();
		// A false state only hides the spinner and leaves the form open with no message.
		if (result.isState()) {
			this.setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onFailure(int errorCode, String message) {
		this.hideLoading();
		// Codes other than 800 to 803 only hide the spinner.
		switch (errorCode) {
		case 800:
			this.showToast(this.getString(R.string.server_not_responding));
			break;
		case 801:
			this.showToast(this.getString(R.string.json_parse_error));
			break;
		case 802:
			this.showToast(this.getString(R.string.response_data_error));
			break;
		case 803:
			this.showToast(message);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if(resultCode==RESULT_OK){
				// The picker returns the LatLng under "data" and the display text under "address";
				// both are read only on RESULT_OK.
				this.location = data.getParcelableExtra("data");
				this.addressView.setText(data.getStringExtra("address"));
			}
			break;
		}
	}
}
