/*
 * Holds the three text views of one fan row, kept as the row view's tag.
 */
package com.sellalio.app.special007.ui.me.fans;

import android.widget.TextView;

class FansViewHolder {
	final FansListAdapter adapter;
	TextView nameView;
	TextView phoneView;
	TextView regTimeView;

	FansViewHolder(FansListAdapter adapter) {
		this.adapter = adapter;
	}
}
