/*
 * Drives the reset countdown off the main thread, posting one tick per second to the activity's
 * handler.
 */
package com.sellalio.app.special007.ui.me.signin;

class ForgotPwdCountdownThread extends Thread {

	final ForgotPwdActivity activity;

	ForgotPwdCountdownThread(ForgotPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.countdownFinished && !activity.isFinishing()) {
			try {
				Thread.sleep(1000);
				// update screen
				if (!activity.countdownFinished && !activity.isFinishing()) {
					activity.handler.sendEmptyMessage(1);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
