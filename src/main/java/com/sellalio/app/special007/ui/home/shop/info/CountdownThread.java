/*
 * Background ticker for the SMS code countdown. Once a second, until the activity's
 * countdownFinished flag is set, it posts message 1 to the activity's handler, which runs
 * tickCountdown.
 */
package com.sellalio.app.special007.ui.home.shop.info;

class CountdownThread extends Thread {
    
    final ShopPayActivity activity;
    
    CountdownThread(ShopPayActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run() {
        while (!activity.countdownFinished) {
            try {
                sleep(1000l);
                // Checked again after sleeping, so no tick is posted if the countdown ended during
                // the wait.
                if (!activity.countdownFinished) {
                    activity.handler.sendEmptyMessage(1);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
