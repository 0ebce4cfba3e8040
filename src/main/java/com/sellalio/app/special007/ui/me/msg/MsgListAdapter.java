/*
 * Feeds message rows to the list view, reading count and items from MyMsgActivity's message list
 * on every call. getView inflates msg_item once per recycled row, keeps its text views in a
 * MsgViewHolder tag, and fills only the content and send time.
 */
package com.sellalio.app.special007.ui.me.msg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.MsgListResp.MessageListItem;

public class MsgListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private MyMsgActivity activity;

	public MsgListAdapter(MyMsgActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	public MessageListItem getMessage(int position) {
		// The index must lie below getCount, which reads the same list.
		return activity.getMessages().get(position);
	}

	@Override
	public int getCount() {
		return activity.getMessages().size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id, so ids shift after a message is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.msg_item, parent, false);
			holder = new MsgViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (MsgViewHolder) convertView.getTag();
		}
		// The item is read again on each bind because a recycled row may have shown a different
		// message.
		MessageListItem msg = getMessage(position);
		holder.contentView.setText(msg.getMessageContent());
		holder.timeView.setText(msg.getSendTime());
		return convertView;
	}
}
