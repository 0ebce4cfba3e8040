/*
 * Pager adapter that serves five order-list pages, each built from its index by
 * OrderListFragment.newInstance; the state-saving base class may destroy off-screen pages and keep
 * only their saved state.
 */
package com.sellalio.app.special007.ui.orders;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class ProductOrderPagerAdapter extends FragmentStatePagerAdapter {
	final ProductOrderFragment orderFragment;

	public ProductOrderPagerAdapter(ProductOrderFragment orderFragment, FragmentManager manager) {
		super(manager);
		this.orderFragment = orderFragment;
	}

	@Override
	public int getCount() {
		// Fixed at five, so getItem only ever receives positions 0 to 4.
		return 5;
	}

	@Override
	public Fragment getItem(int position) {
		return OrderListFragment.newInstance(position);
	}

	// POSITION_NONE, so pages are recreated on every data set change
	@Override
	public int getItemPosition(Object object) {
		return -2;
	}
}
