/*
 * Writes the arrival time chosen in the single-choice dialog of Me_XiaoqiSendActivity into its
 * arriveTimeText, then closes the dialog.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.send;

import android.content.DialogInterface;

class TimeOptionListener implements DialogInterface.OnClickListener
{
    final Me_XiaoqiSendActivity activity;
    private final String[] options;

    TimeOptionListener(Me_XiaoqiSendActivity xiaoqiSendActivity, String[] options)
    {
        activity = xiaoqiSendActivity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // which is the position in the same options array that was given to setSingleChoiceItems,
        // so the index falls within range.
        activity.arriveTimeText.setText(options[which]);
        dialog.dismiss();
    }
}
