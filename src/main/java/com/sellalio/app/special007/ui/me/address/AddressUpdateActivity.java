/*
 * Edits one saved address passed in as the Serializable extra "address", and closes at once if
 * none is given. The form holds the consignee, phone, address text and a default flag. The map
 * point latLng comes from the item's stored latitude and longitude, or from
 * AddressMapSelectedActivity under request code 1. Save and delete both go through AddressRequest;
 * onSuccess closes with RESULT_OK when the reply's state is true, and onFailure turns known codes
 * into toasts.
 */
package com.sellalio.app.special007.ui.me.address;

import android.app.AlertDialog;
import android.app.Dialog;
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
import com.sellalio.app.special007.http.request.AddressRequest;
import com.sellalio.app.special007.http.resp.AddressListResp.AddressItem;
import com.sellalio.app.special007.http.resp.NormalResp;
import com.sellalio.app.special007.util.ShareUtils;

public class AddressUpdateActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback<NormalResp> {
	private EditText consigneeInput;
	private EditText phoneInput;
	private TextView addressText;
	private TextView defaultCheck;
	private LatLng latLng;
	/**
	 * Default flag sent with the edit: 1 for the default address, 0 otherwise, toggled by the
	 * default_check view.
	 */
	private int isDefault;
	AddressRequest presenter;
	AddressItem addressItem;

	/**
	 * Checks run in order and stop at the first problem. An empty consignee, phone or address gets
	 * an inline error and focus; then the phone format is checked; then a map point must exist.
	 * Only then is editAddress sent with the trimmed text, isDefault, and the latitude and
	 * longitude.
	 */
	private void submit() {
		hideKeyboard();
		boolean cancel = false;
		View focusView = null;
		if (TextUtils.isEmpty(consigneeInput.getText())) {
			focusView = consigneeInput;
			consigneeInput
					.setError(getString(R.string.empty_input_errormessage));
			cancel = true;
		} else if (TextUtils.isEmpty(phoneInput.getText())) {
			phoneInput.setError(getString(R.string.empty_input_errormessage));
			focusView = phoneInput;
			cancel = true;
		} else if (TextUtils.isEmpty(addressText.getText())) {
			addressText.setError(getString(R.string.empty_input_errormessage));
			focusView = addressText;
			cancel = true;
		}

		if (cancel) {
			focusView.requestFocus();
		} else if (!ShareUtils.isMobilePhone(phoneInput.getText().toString())) {
			showToast(getString(R.string.error_invalid_phone_number));
		} else if (latLng == null) {
			showMessageDialog("请输入收货地址");
		} else {
			showLoading();
			presenter.editAddress(addressItem.getAddressId(),consigneeInput.getText()
					.toString().trim(), phoneInput.getText().toString().trim(),
					addressText.getText().toString().trim(), isDefault,
					latLng.latitude, latLng.longitude);
		}
	}

	@Override
	public void onClick(View view) {
		hideKeyboard();
		switch (view.getId()) {
		case R.id.sure:
			submit();
			break;
		case R.id.address_get:
			Intent i = new Intent(this, AddressMapSelectedActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Passes the current text and point so the map screen starts from them; a null latLng
			// makes the map screen fall back to saved or default coordinates.
			i.putExtra("address", addressText.getText().toString());
			try {
				i.putExtra("latLng", latLng);
			} catch (Exception e) {
			}
			startActivityForResult(i, 1);
			break;
		case R.id.default_check:
			// Flips between 0 and 1 and swaps the check box drawable to match.
			if (isDefault == 0) {
				isDefault = 1;
				defaultCheck.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.check_box_normal_pressed, 0, 0, 0);
			} else {
				isDefault = 0;
				defaultCheck.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.check_box_normal, 0, 0, 0);
			}
			break;
		case R.id.address_delete:
			// Deletion happens only after the user confirms, through DeleteConfirmListener.
			Dialog dialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.alert)
					.setTitle(R.string.sure_delete)
					.setMessage("是否确认删除此地址")
					.setPositiveButton(R.string.delete,
							new DeleteConfirmListener(this))
					.setNegativeButton(R.string.cancel, null).create();
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		initViews();
		addressItem = (AddressItem) getIntent().getSerializableExtra("address");
		if(addressItem==null){
			finish();
		}else{
			consigneeInput.setText(addressItem.getConsignee());
			phoneInput.setText(addressItem.getPhone());
			addressText.setText(addressItem.getAddress());
			// Puts the cursor at the end of the consignee name.
			consigneeInput.setSelection(addressItem.getConsignee().length());
			if(addressItem.getDefaultAddress()==1){
				defaultCheck.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.check_box_normal_pressed, 0, 0, 0);
				isDefault=1;
			}else{
				defaultCheck.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.check_box_normal, 0, 0, 0);
				isDefault=0;
			}
			// Coordinates are stored as strings; if either fails to parse, latLng stays null.
			try {
				latLng= new LatLng(Double.parseDouble(addressItem.getmLatidude()), Double.parseDouble(addressItem.getmLongitude()));
			} catch (Exception e) {
			}
		}
		presenter = new AddressRequest(this, this);
	}

	void initViews() {
		consigneeInput = (EditText) findViewById(R.id.consignee_input);
		phoneInput = (EditText) findViewById(R.id.consignee_phone);
		addressText = (TextView) findViewById(R.id.address_get);
		defaultCheck = (TextView) findViewById(R.id.default_check);
		defaultCheck.setOnClickListener(this);
		findViewById(R.id.sure).setOnClickListener(this);
		findViewById(R.id.address_delete).setOnClickListener(this);
		addressText.setOnClickListener(this);
	}

	@Override
	public void onFailure(int state, String msg) {
		hideLoading();
		switch (state) {
		// Codes 800 to 803 map to messages, with 803 showing the server's own text; any other code
		// only hides the loading indicator.
		case 800:
			showToast(getString(R.string.error_invalid_phone_null));
			break;
		case 801:
			showToast(getString(R.string.error_pwd));
			break;
		case 802:
			showToast(getString(R.string.error_latitude_null));
			break;
		case 803:
			showToast(msg);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(NormalResp t) {
		hideLoading();
		// A false state keeps the screen open without any message.
		if (t.isState()) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// Only a confirmed result from the map screen (request code 1) replaces the point and
			// the address text.
			latLng = data.getParcelableExtra("data");
			addressText.setText(data.getStringExtra("address"));
		}
	}

	@Override
	protected void onDestroy() {
		hideKeyboard();
		super.onDestroy();
	}

}
