/*
 * Keeps the guide's dot indicators in step with the pager. Only page selection is handled; scroll
 * callbacks do nothing.
 */
package com.sellalio.app.special007;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // Every dot is reset and then the selected one is lit; with three pages, selecting index 1
        // leaves dots 0 and 2 black. The loop runs to the page count, so indicatorViews needs at
        // least that many entries.
        for (int i = 0; i < activity.pageViews.size(); i++) {
            ((ImageView) activity.indicatorViews.get(i))
                    .setImageResource(R.drawable.dot_small_black);
        }
        ((ImageView) activity.indicatorViews.get(index))
                .setImageResource(R.drawable.dot_small_highlight);
    }
}
