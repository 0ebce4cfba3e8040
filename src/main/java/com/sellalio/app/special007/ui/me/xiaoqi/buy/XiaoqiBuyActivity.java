/*
 * Collects a help-me-buy order: item name, note, pickup and delivery addresses, a deadline and a
 * price. Each address view opens SelectedMapAddressActivity under request code 0x01 or 0x02, and
 * the result fills that address's text and LatLng. The deadline comes from a dialog through
 * DeadlineChoiceListener, and the price from the seek bar through PriceSnapListener and
 * updatePrice. submitAction checks the form and sends it through HelpBuyRequest with this activity
 * as the callback. On success it opens XiaoqiBuyCompleteActivity and finishes.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.buy;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.HelpBuyRequest;
import com.sellalio.app.special007.http.resp.XiaoqiHelpBuyResp;
import com.sellalio.app.special007.ui.me.xiaoqi.map.SelectedMapAddressActivity;

/**
 * 帮我买
 */
public class XiaoqiBuyActivity extends BaseActivity implements View.OnClickListener, ResultCallback<XiaoqiHelpBuyResp> {
	private EditText nameInput;
	private EditText noteInput;
	private TextView pickupAddressView;
	private TextView addressView;
	private TextView priceView;
	/**
	 * Package-private, like deadlineView, so PriceSnapListener and DeadlineChoiceListener can
	 * reach them.
	 */
	SeekBar priceSeekBar;
	private LatLng pickupLatLng;
	private LatLng addressLatLng;
	TextView deadlineView;

	/**
	 * Price sent with the order; 7 matches seek bar step 0 and stays until updatePrice sees one of
	 * its step values.
	 */
	private int price = 7;

	void initViews() {
		nameInput = (EditText) findViewById(R.id.name);
		priceView = (TextView) findViewById(R.id.price);
		noteInput = (EditText) findViewById(R.id.note_input);
		pickupAddressView = (TextView) findViewById(R.id.pickup_address);
		addressView = (TextView) findViewById(R.id.address);
		deadlineView = (TextView) findViewById(R.id.deadline);

		pickupAddressView.setOnClickListener(this);
		addressView.setOnClickListener(this);
		deadlineView.setOnClickListener(this);
		priceSeekBar = (SeekBar) findViewById(R.id.seekbar);
		priceSeekBar.setOnSeekBarChangeListener(new PriceSnapListener(this));
		// 更新下默认的价格
		updatePrice();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 0x01 fills the pickup address and 0x02 the delivery address, from the "address" and
		// "data" extras. Any result other than RESULT_OK keeps the earlier values.
		switch (requestCode) {
			case 0x01:
				if (resultCode == RESULT_OK) {
					pickupAddressView.setText(data.getStringExtra("address"));
					pickupLatLng = data.getParcelableExtra("data");
				}
				break;

			case 0x02:
				if (resultCode == RESULT_OK) {
					addressView.setText(data.getStringExtra("address"));
					addressLatLng = data.getParcelableExtra("data");
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();
		switch (v.getId()) {
			case R.id.pickup_address:
				// The current text and point go along so the map page opens at the earlier choice;
				// the request code tells onActivityResult which address to fill.
				startActivityForResult(new Intent(this, SelectedMapAddressActivity.class)
						.putExtra("latLng", pickupLatLng).putExtra("address", pickupAddressView.getText().toString()), 0x01);
				break;
			case R.id.address:
				startActivityForResult(new Intent(this, SelectedMapAddressActivity.class)
						.putExtra("latLng", addressLatLng).putExtra("address", addressView.getText().toString()), 0x02);
				break;
			case R.id.deadline:// 结束时间
				final String[] items = {"15分钟", "30分钟", "45分钟", "60分钟", "不限"};
				// No item is preselected (-1); a tap writes the item text into deadlineView, and
				// submitAction sends that text as the deadline string.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.ic_launcher).setTitle(R.string.please_choose_time)
						.setSingleChoiceItems(items, -1, new DeadlineChoiceListener(this, items))
						.setNegativeButton(R.string.cancel, null).create().show();
				break;


			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaoqi_buy);
		initViews();
	}

	public void submitAction(View view) {
		hideKeyboard();
		// Only the first empty required field is flagged: name is checked before the delivery
		// address, so when both are empty only the name is marked.
		View focusView = null;
		String error = getString(R.string.required);
		boolean cancel = false;
		// name
		if (TextUtils.isEmpty(nameInput.getText())) {
			nameInput.setError(error);

			focusView = nameInput;
			cancel = true;
			// address
		} else if (TextUtils.isEmpty(addressView.getText())) {
			addressView.setError(error);

			focusView = addressView;
			cancel = true;
		}

		if (cancel) {
			focusView.requestFocus();
		} else {
			// address
			if (addressLatLng == null) {
				// The delivery point is required even when its text is filled in; the pickup point
				// is not checked and may be passed on as null.
				showMessageDialog("请选择送货地址");
				return;
			}

			showLoading();
			// Arguments go in this order: name, trimmed note, pickup address, deadline, delivery
			// address, price, then the pickup and delivery points; empty optional fields are sent
			// as empty strings.
			new HelpBuyRequest(this, this).helpBuy(nameInput.getText().toString(),
					TextUtils.isEmpty(noteInput.getText()) ? "" : noteInput.getText().toString().trim(),
							TextUtils.isEmpty(pickupAddressView.getText()) ? "" : pickupAddressView.getText()
									.toString().trim(),
									TextUtils.isEmpty(deadlineView.getText()) ? "" : deadlineView.getText().toString()
											.trim(), addressView.getText().toString().trim(),
											price, pickupLatLng, addressLatLng);
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		hideLoading();
		// Codes 800 to 803 each map to a toast; any other code only hides the loading view.
		switch (errorNo) {
			case 800:
				showToast(getString(R.string.error_network_unconnected));
				break;
			case 801:
				showToast(getString(R.string.error_network_anomaly));// 网络异常
				break;
			case 802:
				showToast(getString(R.string.error_no_sdcard));
				break;
			case 803:
				showToast(strMsg);
				break;
		}
	}

	@Override
	public void onSuccess(XiaoqiHelpBuyResp resp) {
		hideLoading();
		if (resp.isState()) {
			Bundle bundle = new Bundle();
			// These keys must match the extras XiaoqiBuyCompleteActivity reads in onCreate;
			// finish() then drops this form from the back stack.
			bundle.putString("orderId", resp.getOrderID());
			bundle.putString("orderTime", resp.getOrderTime());
			openActivity(XiaoqiBuyCompleteActivity.class, bundle);
			finish();
		} else {
			// A false state shows the server's exception text as a toast and leaves the form as it
			// was.
			showToast(resp.getException());
		}
	}

	final void updatePrice() {
		// Only the five snap values change the price; any other progress, such as one set in the
		// layout, keeps the previous price and label. Example: progress 50 gives 30 and shows
		// "30元".
		switch (priceSeekBar.getProgress()) {
			case 0:
				price = 7;
				priceView.setText(new StringBuilder().append(price).append("元").toString());
				break;
			case 25:
				price = 15;
				priceView.setText(new StringBuilder().append(price).append("元").toString());
				break;
			case 50:
				price = 30;
				priceView.setText(new StringBuilder().append(price).append("元").toString());
				break;
			case 75:
				price = 50;
				priceView.setText(new StringBuilder().append(price).append("元").toString());
				break;
			case 100:
				price = 100;
				priceView.setText(new StringBuilder().append(price).append("元").toString());
				break;
		}
	}
}
