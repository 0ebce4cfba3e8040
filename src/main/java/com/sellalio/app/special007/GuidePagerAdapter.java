/*
 * Feeds the guide activity's list of page views to a ViewPager, uses each view itself as its page
 * key, and keeps no saved state.
 */
package com.sellalio.app.special007;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return arg0 == (arg1);
    }

    /**
     * Removes the view for that position from the pager. The activity's list still holds it, so it
     * can be added again later.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pageViews.get(position));
    }


    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
        for (int i = 0; i < activity.pageViews.size(); i++) {

        }
    }

    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no adapter state to restore.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }

}
