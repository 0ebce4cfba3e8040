/*
 * Keeps the tab highlight in step however the page changes, including by swiping. onPageSelected
 * stores the position in the activity's currentIndex, clears all tabs and highlights the tab at
 * that index. The scroll callbacks do nothing.
 */
package com.sellalio.app.special007.ui.home.qianggou;

import android.support.v4.view.ViewPager;
import com.sellalio.app.special007.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final QianggouActivity activity;

    TabPageChangeListener(QianggouActivity activity) {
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
        // Only positions 0 to 3 have a tab; any other position is stored but changes no highlight.
        // A click on another tab also reaches here through setCurrentItem, and both paths set the
        // same highlight.
        switch (activity.currentIndex) {
            case 0:
                activity.resetTabs();
                activity.tab0.setSelected(true);
                activity.tab0.setBackgroundResource(R.drawable.bg_daohang_pre);
                break;
            case 1:
                activity.resetTabs();
                activity.tab1.setSelected(true);
                activity.tab1.setBackgroundResource(R.drawable.bg_daohang_pre);
                break;
            case 2:
                activity.resetTabs();
                activity.tab2.setSelected(true);
                activity.tab2.setBackgroundResource(R.drawable.bg_daohang_pre);
                break;
            case 3:
                activity.resetTabs();
                activity.tab3.setSelected(true);
                activity.tab3.setBackgroundResource(R.drawable.bg_daohang_pre);
                break;
        }
    }

}
