/*
 * Lists the user's addresses in a ListView, loading them through AddressListRequest on create and
 * again whenever request code 1 or 2 returns RESULT_OK. Each response replaces the contents of the
 * list returned by getAddresses, then the adapter is notified. AddressListAdapter and the item
 * click listener are both given this activity. selectMode comes from the "selectedAddress" extra
 * and is false when that extra is absent.
 */
package com.sellalio.app.special007.ui.me.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.AddressListRequest;
import com.sellalio.app.special007.http.resp.AddressListResp;
import com.sellalio.app.special007.http.resp.AddressListResp.AddressItem;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements View.OnClickListener, ResultCallback<AddressListResp> {

	private AddressListRequest listRequest;
	private List<AddressItem> addresses;
	private AddressListAdapter adapter;
	private ListView listView;

	boolean selectMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);
		this.selectMode = this.getIntent().getBooleanExtra("selectedAddress", false);

		this.initViews();
		this.listRequest = new AddressListRequest(this, this);

		this.showLoading();
		this.listRequest.requestAddressList();
	}

	void initViews() {
		this.listView = (ListView) this.findViewById(R.id.listView);
		this.adapter = new AddressListAdapter(this);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new AddressListItemClickListener(this));
		
		this.findViewById(R.id.add).setOnClickListener(this);
	}

	@Override
	public void onSuccess(AddressListResp result) {
		this.hideLoading();
		// The same list instance is cleared and refilled, never replaced; a null address list
		// leaves it empty.
		this.getAddresses().clear();
		if (result.getAddressList() != null)
			this.getAddresses().addAll(result.getAddressList());
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int errorCode, String message) {
		this.hideLoading();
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

	/**
	 * Created on first use, so a call made before any response gets an empty list rather than
	 * null.
	 */
	public List<AddressItem> getAddresses() {
		if (this.addresses == null) {
			this.addresses = new ArrayList<AddressItem>();
		}
		return this.addresses;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
		// Both request codes reload the whole list from the server on RESULT_OK.
		case 2:
			if(resultCode==RESULT_OK){
				this.showLoading();
				this.listRequest.requestAddressList();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
			Intent i = new Intent(this, AddressAddActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Code 2 makes a successful add trigger a reload in onActivityResult.
			this.startActivityForResult(i, 2);
			break;
		}
	}
}
