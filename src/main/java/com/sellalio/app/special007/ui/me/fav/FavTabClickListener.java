/*
 * Switches the pager to this tab's index and highlights this tab.
 */
package com.sellalio.app.special007.ui.me.fav;

import android.view.View;

import com.sellalio.app.special007.R;

class FavTabClickListener implements View.OnClickListener {

	final FavListActivity activity;

	private View tab;
	private int index;

	FavTabClickListener(FavListActivity activity, int index, View tab) {
		this.activity = activity;
		this.index = index;
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(index);
		// Highlighting here, and not only in the page listener, covers a click on the tab whose
		// page is already showing.
		activity.resetTabs();
		tab.setSelected(true);
		tab.setBackgroundResource(R.drawable.btn_red_square_bg);
	}

}
