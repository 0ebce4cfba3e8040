/*
 * Mirrors a swipe in the order-list pager onto OrderListActivity: the new page index is stored in
 * initialTab and the tab highlight is refreshed.
 */
package com.sellalio.app.special007.ui.orders;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Keeps the highlighted tab in step with the swiped-to page.
 */
class OrderListPageListener implements OnPageChangeListener {
	final OrderListActivity activity;

	OrderListPageListener(OrderListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll state and scroll progress are not used; only the final page selection matters.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.initialTab = position;
		activity.selectCurrentTab();
	}
}
