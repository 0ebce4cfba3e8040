/*
 * Caches one message row's text views so recycled rows skip repeated lookups.
 */
package com.sellalio.app.special007.ui.me.msg;

import android.widget.TextView;

class MsgViewHolder {
	TextView titleView, contentView, timeView;

	final MsgListAdapter owner;

	MsgViewHolder(MsgListAdapter adapter) {
		this.owner = adapter;
	}
}
