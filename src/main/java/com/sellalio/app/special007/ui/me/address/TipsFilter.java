/*
 * Narrows TipsAdapter's suggestions to those containing the typed text, ignoring case under the
 * default locale. Matching runs in performFiltering, and publishResults installs the result and
 * refreshes the list.
 */
package com.sellalio.app.special007.ui.me.address;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class TipsFilter extends Filter{
	final TipsAdapter adapter;
	TipsFilter(TipsAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence arg0) {
		// Both sides are lower-cased before the substring test, so typing "Park" keeps "Central
		// park" and drops "Station"; empty text keeps every item.
		String filterString = arg0.toString().toLowerCase(Locale.getDefault());

		FilterResults results = new FilterResults();

		final int count = adapter.items.size();
		final List<String> newValues = new ArrayList<String>(count);

		for (int i = 0; i < count; i++) {
			if (adapter.items.get(i).toLowerCase(Locale.getDefault()).contains(filterString)) {
				newValues.add(adapter.items.get(i));
			}
		}

		results.values = newValues;
		results.count = newValues.size();

		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence arg0, FilterResults arg1) {
		// Replaces only the shown list; items stays the full set, so shortening the typed text
		// brings entries back.
		adapter.filteredItems = (ArrayList<String>) arg1.values;
		adapter.notifyDataSetChanged();
	}
	
}
