/*
 * Drives the hour, minute and second labels of a QiangItemFragment. Each tick formats the
 * remaining milliseconds as HH:mm:ss and splits the result across the three labels; the finish
 * callback sets seconds to 00.
 */
package com.sellalio.app.special007.ui.home.qianggou;

import android.os.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

class CountdownTimer extends CountDownTimer {

    final QiangItemFragment fragment;

    CountdownTimer(QiangItemFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.secondView.setText("00");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // UTC makes the remaining time read as a duration: 3,725,000 ms shows as 01:02:05, whereas
        // a local zone would shift the hour by its offset.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String dateString = formatter.format(millisUntilFinished);
        String[] temps = dateString.split(":");
        fragment.hourView.setText(temps[0]);
        fragment.minuteView.setText(temps[1]);
        fragment.secondView.setText(temps[2]);
    }
}
