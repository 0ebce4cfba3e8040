/*
 * Click listener whose onClick does nothing. Attaching it makes a view clickable without
 * triggering any action.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final MySendOrderDetail2Activity activity;
    
    NoOpClickListener(MySendOrderDetail2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        
    }
}
