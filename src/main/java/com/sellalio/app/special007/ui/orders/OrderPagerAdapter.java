/*
 * Supplies the pager with five pages, creating a new OrderListFragment for each index on demand.
 * FragmentStatePagerAdapter saves and drops the fragments of pages that move out of range.
 */
package com.sellalio.app.special007.ui.orders;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

class OrderPagerAdapter extends FragmentStatePagerAdapter {
    final OrderListActivity activity;

    public OrderPagerAdapter(OrderListActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Must match the five tab views the host sets up.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        return OrderListFragment.newInstance(position);
    }

    // pages are always rebuilt when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

}
