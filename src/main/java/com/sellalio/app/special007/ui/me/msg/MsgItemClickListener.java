/*
 * Opens MsgDetailActivity for the tapped message with request code 1, which
 * MyMsgActivity.onActivityResult matches.
 */
package com.sellalio.app.special007.ui.me.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.http.resp.MsgListResp.MessageListItem;

class MsgItemClickListener implements AdapterView.OnItemClickListener {

	final MyMsgActivity activity;

	MsgItemClickListener(MyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MessageListItem msg = (MessageListItem) parent.getItemAtPosition(position);
		if (msg != null) {
			Bundle welcome = new Bundle();
			welcome.putSerializable("msg", msg);
			// Stores the list-view position minus one as the message index; tapping position 3
			// sends 2, and MyMsgActivity removes element 2 of its list when the detail screen
			// returns RESULT_OK.
			welcome.putInt("position", position - 1);
			Intent i = new Intent(activity, MsgDetailActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (welcome != null) {
				i.putExtras(welcome);
			}
			activity.startActivityForResult(i, 1);
		}
	}

}
