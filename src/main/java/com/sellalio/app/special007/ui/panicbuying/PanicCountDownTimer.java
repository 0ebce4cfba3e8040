/*
 * Counts down to the next phase change of the selected session and shows the time left as
 * two-digit hours, minutes and seconds in the activity's text views. When time runs out, it asks
 * the activity to work out the phase again and redraws the rows so their buttons match.
 */
package com.sellalio.app.special007.ui.panicbuying;

import android.os.CountDownTimer;
import android.view.View;

class PanicCountDownTimer extends CountDownTimer {

	final PanicBuyingActivity activity;

	PanicCountDownTimer(PanicBuyingActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Shows zeros first so the display doesn't stop on the last tick, which can be one second
		// or more.
		this.activity.hourText.setText("00");
		activity.minuteText.setText("00");
		activity.secondText.setText("00");
		if (activity.phase == 2) {
			this.activity.countdownLayout.setVisibility(View.GONE);
			this.activity.countdownPanel.setVisibility(View.GONE);
		}
		// The session's next phase (started, or ended) is worked out again; rows redraw with it.
		activity.refreshCountdown();
		activity.productAdapter.notifyDataSetChanged();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		try {
			// Example: 3,725,000 ms gives 3725 s, then 62 min 5 s, then 1 h 2 min, shown as
			// 01:02:05. Hours are not capped, so 90,000 s shows as 25:00:00.
			int seconds = (int) (millisUntilFinished / 1000);
			int minutes = 0;
			int hours = 0;
			if (seconds >= 60) {
				minutes = seconds / 60;
				seconds = seconds % 60;
			}
			if (minutes >= 60) {
				hours = minutes / 60;
				minutes = minutes % 60;
			}
			activity.hourText.setText(String.format("%02d", hours));
			activity.minuteText.setText(String.format("%02d", minutes));
			activity.secondText.setText(String.format("%02d", seconds));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
