/*
 * Ties a swipe in the delivery-order pager back to the host activity: the selected page index
 * becomes currentTab and the tab row is redrawn from it.
 */
package com.sellalio.app.special007.ui.me.sendorder;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Keeps the highlighted tab in step with the swiped-to page.
 */
class MySendOrderPageListener implements OnPageChangeListener {
	final MySendOrderActivity activity;

	MySendOrderPageListener(MySendOrderActivity activity) {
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
		// Set before selectCurrentTab because that method reads currentTab to choose which tab is
		// highlighted.
		activity.currentTab = position;
		activity.selectCurrentTab();
	}
}
