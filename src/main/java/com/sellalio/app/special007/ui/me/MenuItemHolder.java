/*
 * Holds the three TextViews of a menu row and is stored as the row's tag, so recycled rows skip
 * findViewById.
 */
package com.sellalio.app.special007.ui.me;

import android.widget.TextView;

class MenuItemHolder {
	final MeMenuAdapter adapter;
	
	MenuItemHolder(MeMenuAdapter adapter){
		this.adapter = adapter;
	}
	TextView countView;
	TextView titleView;
	TextView subtitleView;
}
