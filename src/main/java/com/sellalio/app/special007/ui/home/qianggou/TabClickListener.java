/*
 * Handles a click on one tab: it moves the pager to that tab's index, clears every tab's
 * highlight, then highlights the clicked tab. The reset must come before the highlight, or it
 * would clear the clicked tab too.
 */
package com.sellalio.app.special007.ui.home.qianggou;

import android.view.View;
import com.sellalio.app.special007.R;

class TabClickListener implements View.OnClickListener {

    final QianggouActivity activity;

    private int index;
    private View tabView;

    TabClickListener(QianggouActivity activity, int i, View view) {
        this.activity = activity;
        index = i;
        tabView = view;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(index);
        activity.resetTabs();
        tabView.setSelected(true);
        tabView.setBackgroundResource(R.drawable.bg_daohang_pre);
    }
}
