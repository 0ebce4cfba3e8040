/*
 * Ticks Pay007Activity's SMS countdown by posting message 1 to its handler once a second, while
 * the countdown runs and the activity is not finishing.
 */
package com.sellalio.app.special007.ui.cart.pay;

class CountdownThread extends Thread {
	
	final Pay007Activity activity;

	CountdownThread(Pay007Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.countdownFinished && !activity.isFinishing()) {
			try {
				sleep(1000);

				// Checked again after the sleep, so no tick is posted after the final one.
				if (!activity.countdownFinished && !activity.isFinishing()) {
					activity.handler.sendEmptyMessage(1);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
