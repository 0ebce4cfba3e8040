/*
 * Positive-button handler for the leave-confirmation dialog of Me_XiaoqiSendActivity: pressing it
 * finishes that activity without setting a result.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.send;

import android.content.DialogInterface;

class ExitSendActivityListener implements DialogInterface.OnClickListener
{
    final Me_XiaoqiSendActivity activity;

    ExitSendActivityListener(Me_XiaoqiSendActivity thisxiaoQiSendActivity)
    {
        activity = thisxiaoQiSendActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
