/*
 * Lists the user's messages page by page in a PListView and keeps the page counter in step with
 * what is shown. Pull-to-refresh resets to page 1 and replaces the rows, while load-more moves one
 * page ahead and appends. The refreshing flag, set by the two listeners before each request, tells
 * onSuccess and onFailure which case is running. Tapping a row opens MsgDetailActivity, and a
 * RESULT_OK from it removes the returned index. Opening the screen also cancels every notification
 * the app has posted.
 */
package com.sellalio.app.special007.ui.me.msg;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.MsgListRequest;
import com.sellalio.app.special007.http.resp.MsgListResp;
import com.sellalio.app.special007.http.resp.MsgListResp.MessageListItem;
import com.sellalio.app.special007.view.PListView;

import java.util.ArrayList;
import java.util.List;

public class MyMsgActivity extends BaseActivity implements
		ResultCallback<MsgListResp> {

	/**
	 * Starts true so the first refresh from initViews, which no listener triggers, clears and
	 * fills the list.
	 */
	boolean refreshing = true;

	private PListView listView;

	private MsgListAdapter adapter;

	private MsgListRequest listRequest;

	private int page = 1;
	/**
	 * Page reached before the latest refresh, used to undo it on failure.
	 */
	private int pageBeforeRefresh = 1;

	private List<MessageListItem> messages;

	private void requestList() {
		showLoading();
		if (listRequest == null) {
			listRequest = new MsgListRequest(this, this);
		}
		listRequest.requestMessageList(page);
	}

	void initViews() {
		listView = (PListView) findViewById(R.id.msg_list);

		adapter = new MsgListAdapter(this);
		listView.setListAdapter(adapter);
		listView.setOnItemClickListener(new MsgItemClickListener(this));
		listView.setOnRefreshListener(new MsgRefreshListener(this));
		listView.setOnLoadMoreListener(new MsgLoadMoreListener(this));

		refresh();
	}

	@Override
	public void onFailure(int statusCode, String msg) {
		hideLoading();
		// A failed load-more steps the page back, so the next attempt asks for the same page
		// again. Example: loading page 3 fails, page returns to 2, and the next loadMore requests
		// 3. A failed refresh puts back the page the still-shown rows reach.
		if (!refreshing)
			page--;
		else
			page = pageBeforeRefresh;
		listView.stopRefresh();
		listView.stopLoadMore();
		handleErrorCode(statusCode, msg);
	}

	@Override
	public void onSuccess(MsgListResp response) {
		hideLoading();
		listView.stopRefresh();
		listView.stopLoadMore();
		if (refreshing)
			getMessages().clear();
		if (response.getMessageList() != null)
			getMessages().addAll(response.getMessageList());
		adapter.notifyDataSetChanged();
	}

	public void refresh() {
		// Example: after loading pages 1 to 3, refresh saves 3 and requests page 1.
		pageBeforeRefresh = page;
		page = 1;
		requestList();
	}

	public void loadMore() {
		page++;
		requestList();
	}

	public List<MessageListItem> getMessages() {
		if (messages == null)
			messages = new ArrayList<MessageListItem>();
		return messages;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// The catch covers a missing result intent and an index outside the list, leaving
				// the rows unchanged.
				try {
					int position = data.getIntExtra("position", 0);
					getMessages().remove(position);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_message);
		initViews();

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
	}
}
