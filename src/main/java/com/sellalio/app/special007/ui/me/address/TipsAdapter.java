/*
 * Backs the address box drop-down with a list of suggestion names. items holds the full list and
 * filteredItems the subset currently shown; both start as the same list, and TipsFilter later
 * swaps filteredItems for its matches. Counts, items and rows all read from filteredItems, and
 * rows are recycled through a TipViewHolder tag.
 */
package com.sellalio.app.special007.ui.me.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.sellalio.app.special007.R;

import java.util.List;

public class TipsAdapter extends BaseAdapter implements Filterable {

	private LayoutInflater inflater;
	List<String> items;
	List<String> filteredItems;
	private TipsFilter filter;

	public TipsAdapter(Context context, List<String> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		filteredItems = items;
		filter = new TipsFilter(this);
	}

	public String getFilteredItem(int position) {
		return filteredItems.get(position);
	}

	@Override
	public int getCount() {
		// A null filtered list counts as empty.
		return filteredItems == null ? 0 : filteredItems.size();
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return getFilteredItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int arg0, View view, ViewGroup arg2) {
		TipViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_tip, arg2, false);
			holder = new TipViewHolder();
			holder.text = (TextView) view.findViewById(R.id.tip_text);
			view.setTag(holder);
		} else {
			holder = (TipViewHolder) view.getTag();
		}

		holder.text.setText(getFilteredItem(arg0));
		return view;
	}
}
