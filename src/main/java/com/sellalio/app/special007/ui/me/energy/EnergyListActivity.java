/*
 * Shows the user's energy packages in a list. onCreate builds the views, binds EnergyListAdapter,
 * shows a loading indicator and fires one EnergyListRequest with this activity as its callback.
 * The response arrives in onSuccess or onFailure, and each hides the loading indicator first. The
 * adapter reads rows straight from getEnergyList, so onSuccess fills that list and then notifies
 * the adapter.
 */
package com.sellalio.app.special007.ui.me.energy;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.EnergyListRequest;
import com.sellalio.app.special007.http.resp.EnergyListResp;
import com.sellalio.app.special007.http.resp.EnergyListResp.EnergyListItem;

import java.util.ArrayList;
import java.util.List;

public class EnergyListActivity extends BaseActivity implements ResultCallback<EnergyListResp> {
	private ListView listView;
	private EnergyListAdapter adapter;
	private List<EnergyListItem> energyList;
	private View emptyView;
	@Override 
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_activity_energy_list);
		initViews();
		final EnergyListRequest request = new EnergyListRequest(this,this);
		showLoading();
		request.requestEnergyList();
	}
	
	void initViews() {
		listView = (ListView) findViewById(R.id.lv_list);
		adapter = new EnergyListAdapter(this);
		listView.setAdapter(adapter);
		emptyView = findViewById(R.id.layout_empty);
	}
	
	
	@Override
	public void onFailure(int code, String desc) {
		hideLoading();
		// request status codes
		switch (code) {
		case 800:
			showToast(getString(R.string.network_unavailable));
			break;
		case 801:
			showToast(getString(R.string.request_unknown_fail));
			break;
		case 802:
			showToast(getString(R.string.request_failed_try_later));
			break;
		case 803:
			showToast(desc);
			break;
		}
	}

	@Override
	public void onSuccess(EnergyListResp data) {
		hideLoading();
		getEnergyList().addAll(data.getEnergyPackageList());
		adapter.notifyDataSetChanged();
		// The empty view and the list are toggled as a pair, so exactly one of them is visible
		// after each response.
		if(getEnergyList().size()>0){
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Created on first use so the adapter's getCount works before any response arrives and returns
	 * zero.
	 */
	public List<EnergyListItem> getEnergyList() {
		if (energyList == null) {
			energyList = new ArrayList<EnergyListItem>();
		}
		return energyList;
	}
	
}
