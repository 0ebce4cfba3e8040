/*
 * Shows one message passed in by MsgItemClickListener and lets the user remove it. onCreate reads
 * the message and its list index from the intent, finishes at once if no message came, and
 * otherwise fills the time and HTML-formatted content and sends a markRead request with 1 as its
 * second argument. The del_msg button sends markRead with 2 instead. onSuccess then returns
 * RESULT_OK with the index so MyMsgActivity drops that row.
 */
package com.sellalio.app.special007.ui.me.msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.MessageReadRequest;
import com.sellalio.app.special007.http.resp.MessageReadResp;
import com.sellalio.app.special007.http.resp.MsgListResp.MessageListItem;

public class MsgDetailActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback<MessageReadResp> {

	private TextView timeView, contentView;

	private MessageReadRequest readRequest;

	private MessageListItem message;
	private int position;

	private void showMessage() {
		if (message != null) {
			markAsRead();
			timeView.setText("　时间：" + message.getSendTime());
			// The leading full-width space indents the first line; Html.fromHtml renders any tags
			// in the stored content.
			Spanned temp = Html.fromHtml("　" + message.getMessageContent());
			contentView.setText(temp);
		}
	}

	private void readArguments() {
		Intent i = getIntent();
		Bundle bundle = i.getExtras();
		// Defaults to 0 when absent; MyMsgActivity uses it as the index to remove.
		position = i.getIntExtra("position", 0);
		message = (MessageListItem) bundle.getSerializable("msg");
	}

	void initViews() {
		findViewById(R.id.del_msg).setOnClickListener(this);
		timeView = (TextView) findViewById(R.id.message_time);
		contentView = (TextView) findViewById(R.id.message_content);
	}

	@Override
	public void onFailure(int statusCode, String msg) {
		hideLoading();
		handleErrorCode(statusCode, msg);
	}

	@Override
	public void onSuccess(MessageReadResp response) {
		hideLoading();
		Intent i = new Intent();
		i.putExtra("position", position);
		setResult(RESULT_OK, i);
		finish();
	}

	public void markAsRead() {
		new MessageReadRequest(this).markRead(
				message.getMessageId(), 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.del_msg:
			// Created on the first tap and reused for later taps.
			if (readRequest == null)
				readRequest = new MessageReadRequest(this, this);
			showLoading();
			readRequest.markRead(message.getMessageId(), 2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_msg_detail);
		readArguments();
		initViews();
		if (message == null) {
			finish();
		} else {
			showMessage();
		}
	}
}
