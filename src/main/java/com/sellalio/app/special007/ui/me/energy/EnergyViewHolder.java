/*
 * Caches the child views of one energy row so a recycled row skips repeated findViewById lookups.
 */
package com.sellalio.app.special007.ui.me.energy;

import android.widget.ImageView;
import android.widget.TextView;

class EnergyViewHolder {
	final EnergyListAdapter adapter;
	TextView nameView;
	TextView dateView;
	TextView priceView;
	ImageView iconView;
	EnergyViewHolder(EnergyListAdapter adapter) {
		this.adapter = adapter;
	}
}
