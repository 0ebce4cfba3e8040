/*
 * Click listener that ends the guide by calling the guide activity's finishGuide, whatever view
 * was clicked.
 */
package com.sellalio.app.special007;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finishGuide();
    }

}
