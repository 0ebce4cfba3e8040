/*
 * Keeps FavListActivity's currentIndex and tab highlight in step with the page the user lands on;
 * only the selection callback does any work.
 */
package com.sellalio.app.special007.ui.me.fav;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.sellalio.app.special007.R;

class FavPageChangeListener implements OnPageChangeListener {

	final FavListActivity activity;

	FavPageChangeListener(FavListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
		// Each case greys both tabs first, then highlights the tab for that index; positions other
		// than 0 and 1 change only currentIndex.
		switch (activity.currentIndex) {
		case 0:
			activity.resetTabs();
			activity.productTab.setSelected(true);
			activity.productTab.setBackgroundResource(R.drawable.btn_red_square_bg);
			break;
		case 1:
			activity.resetTabs();
			activity.shopTab.setSelected(true);
			activity.shopTab.setBackgroundResource(R.drawable.btn_red_square_bg);
			break;
		default:
			break;
		}
	}

}
