/*
 * Renders CityActivity.displayList as two kinds of rows: letter headers using row_title and city
 * names using row_subtitle. getItemViewType classifies an entry by comparing it with LETTERS.
 * getView uses that type both to inflate the right layout and to pick the matching holder from a
 * recycled view's tag. TitleViewHolder and SubtitleViewHolder each cache the single TextView of
 * their layout.
 */
package com.sellalio.app.special007.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.app.special007.R;

class CityListAdapter extends BaseAdapter {
	final CityActivity activity;

	CityListAdapter(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.displayList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.displayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns 1 for an initial-letter header row and 2 for a city row.
	 */
	@Override
	public int getItemViewType(int position) {
		// Scans all 26 letters on each call, and getView calls it once per row. Example: "C"
		// yields 1 and "长沙" yields 2.
		boolean isLetter = false;
		for (int i = 0; i < activity.LETTERS.length; i++) {
			if (activity.displayList.get(position).equals(activity.LETTERS[i])) {
				isLetter = true;
				break;
			}
		}

		return isLetter ? 1 : 2;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubtitleViewHolder subtitleViewHolder = null;
		TitleViewHolder titleViewHolder = null;
		// ListView only hands back a recycled convertView that was created for the same view type,
		// so the tag cast below matches the holder stored when the view was created.
		int itemType = getItemViewType(position);
		if (convertView == null) {
			switch (itemType) {
			case 1:
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.row_title, null);
				titleViewHolder = new TitleViewHolder();
				titleViewHolder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				convertView.setTag(titleViewHolder);
				break;
			case 2:
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.row_subtitle, null);
				subtitleViewHolder = new SubtitleViewHolder();
				subtitleViewHolder.subtitleView = (TextView) convertView
						.findViewById(R.id.tv_subtitle);
				convertView.setTag(subtitleViewHolder);
				break;
			}
		} else {
			switch (itemType) {
			case 1:
				titleViewHolder = (TitleViewHolder) convertView.getTag();
				break;
			case 2:
				subtitleViewHolder = (SubtitleViewHolder) convertView.getTag();
				break;
			}
		}

		// Each path above fills exactly one holder, chosen by the same itemType, so the holder
		// used here is never the unset one.
		switch (itemType) {
		case 1:
			titleViewHolder.titleView.setText(activity.displayList
					.get(position));
			break;
		case 2:
			subtitleViewHolder.subtitleView.setText(activity.displayList
					.get(position));
			break;
		}
		return convertView;
	}
}
