/*
 * Mirrors a swipe in the product-order pager onto ProductOrderFragment by storing the selected
 * page in its initialTab field and redrawing the tab highlight.
 */
package com.sellalio.app.special007.ui.orders;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Keeps the highlighted tab in step with the swiped-to page.
 */
class ProductOrderPageListener implements OnPageChangeListener {
	final ProductOrderFragment orderFragment;

	ProductOrderPageListener(ProductOrderFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Every selection passes through here, whether it comes from a swipe or from a
		// setCurrentItem call that changes the page.
		orderFragment.initialTab = position;
		orderFragment.selectCurrentTab();
	}
}
