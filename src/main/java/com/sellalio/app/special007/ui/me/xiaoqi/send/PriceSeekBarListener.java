/*
 * Copies the tip from the seek bar into Me_XiaoqiSendActivity when the user releases the thumb, so
 * the tip and fee labels change only then and not while dragging.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.send;

import android.widget.SeekBar;

class PriceSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final Me_XiaoqiSendActivity activity;

    PriceSeekBarListener(Me_XiaoqiSendActivity xiaoQiSendActivity)
    {
        activity = xiaoQiSendActivity;
    }

    /**
     * Left empty; the update waits for onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser)
    {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        activity.tipSeekBar.getProgress();
        activity.updateTip();
    }
}
