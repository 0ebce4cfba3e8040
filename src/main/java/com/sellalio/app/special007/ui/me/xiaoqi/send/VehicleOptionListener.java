/*
 * Writes the vehicle chosen in the single-choice dialog of Me_XiaoqiSendActivity into its
 * vehicleText, then closes the dialog.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.send;

import android.content.DialogInterface;

class VehicleOptionListener implements DialogInterface.OnClickListener
{
    final Me_XiaoqiSendActivity activity;
    private final String[] options;

    VehicleOptionListener(Me_XiaoqiSendActivity xiaoQiSendActivity, String[] options)
    {
        this.activity = xiaoQiSendActivity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // which is the position in the options array that was also passed to setSingleChoiceItems,
        // so it indexes the label the user saw.
        activity.vehicleText.setText(options[which]);
        dialog.dismiss();
    }
}
