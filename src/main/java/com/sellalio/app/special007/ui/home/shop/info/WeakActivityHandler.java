/*
 * Handler for the pay screen's countdown messages; it holds the activity only weakly, so queued
 * messages do not keep a closed screen in memory.
 */
package com.sellalio.app.special007.ui.home.shop.info;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakActivityHandler extends Handler {
    WeakReference<ShopPayActivity> activityRef;
    
    public WeakActivityHandler(ShopPayActivity activity) {
        super();
        activityRef = new WeakReference<ShopPayActivity>(activity);
    }
    
    @Override
    public void handleMessage(Message msg) {
        // Every message ticks, whatever its what value; once the activity has been collected,
        // messages are dropped.
        ShopPayActivity activity = activityRef.get();
        if (activity != null) {
            activity.tickCountdown();
        }
    }
}
