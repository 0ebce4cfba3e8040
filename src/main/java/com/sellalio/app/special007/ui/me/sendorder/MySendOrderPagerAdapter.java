package com.sellalio.app.special007.ui.me.sendorder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One MySendOrderFragment per tab, with the page index as its query type.
 */
class MySendOrderPagerAdapter extends FragmentStatePagerAdapter {
	final MySendOrderActivity activity;

	MySendOrderPagerAdapter(MySendOrderActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Must equal the number of tabs in the host, tab0 to tab3.
		return 4;
	}

	@Override
	public Fragment getItem(int position) {
		return MySendOrderFragment.newInstance(position);
	}
}
