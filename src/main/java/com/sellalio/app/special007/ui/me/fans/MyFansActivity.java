/*
 * Lists the user's fans and shows their total count. onCreate builds the views and calls loadFans,
 * which shows a loading indicator and asks MyFansAction to fetch the fans, with this activity as
 * the callback. onSuccess appends the returned entries to the list the adapter reads and writes
 * the count into the header. onFailure passes the code to the base class's error handling.
 */
package com.sellalio.app.special007.ui.me.fans;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.MyFansAction;
import com.sellalio.app.special007.http.resp.MyFansListResp;
import com.sellalio.app.special007.http.resp.MyFansListResp.FansListItem;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseActivity implements ResultCallback<MyFansListResp> {
	private List<FansListItem> fansList;  
	private FansListAdapter adapter;	
	private ListView listView;
	private MyFansAction fansRequest;
	private TextView countView;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_activity_my_fans);
		initViews();
		loadFans();
	}

	private void loadFans() {
		showLoading();
		if (fansRequest == null) {  // lazy load
			fansRequest = new MyFansAction(this,this);
		}
		fansRequest.fetchFans();
	}
	
	void initViews() {
		listView = (ListView) findViewById(R.id.lv_list);
		adapter = new FansListAdapter(this);
		listView.setAdapter(adapter);
		countView = (TextView)findViewById(R.id.tv_count);
	}
	
	@Override
	public void onFailure(int code, String error) {
		hideLoading();
		handleErrorCode(code, error);
	}
	@Override
	public void onSuccess(MyFansListResp data) {
		hideLoading();
		// A null list still lets the count update below; only the append is skipped.
		if(data.getMyFansList()!=null){
			getFansList().addAll(data.getMyFansList());
		}
		// The count comes from the response's own field, not from the size of the list.
		countView.setText("("+data.getFansCount()+"人)");
		adapter.notifyDataSetChanged();
	}

	
	public List<FansListItem> getFansList() {
		if (fansList == null) {
			fansList = new ArrayList<FansListItem>();
		}
		return fansList;
	}
	
}
