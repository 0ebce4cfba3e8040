/*
 * Supplies the pager with the activity's prebuilt fragments, so page count and order follow
 * QianggouActivity.fragments. FragmentPagerAdapter calls getItem only for a page its manager does
 * not already hold.
 */
package com.sellalio.app.special007.ui.home.qianggou;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TypePagerAdapter extends FragmentPagerAdapter {

    final QianggouActivity activity;

    TypePagerAdapter(QianggouActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

}
