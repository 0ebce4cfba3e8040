/*
 * Supplies the A to Z index column of CityActivity, with one row per entry in LETTERS. Each row is
 * inflated fresh and convertView is not reused. The row position is the index into LETTERS that
 * CityActivity.onItemClick uses to find the matching header.
 */
package com.sellalio.app.special007.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.app.special007.R;

class CityLetterAdapter extends BaseAdapter {

	final CityActivity activity;

	CityLetterAdapter(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.LETTERS.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.LETTERS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.listitem_home_citylist_letter, null);
		((TextView) view.findViewById(R.id.tv_item)).setText(activity.LETTERS[position]);
		return view;
	}
}
