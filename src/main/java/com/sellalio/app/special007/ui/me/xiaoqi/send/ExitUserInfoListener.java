/*
 * Positive-button handler for the leave-confirmation dialog of Me_XiaoqiSendUserInfoActivity:
 * pressing it finishes that activity without setting a result.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.send;

import android.content.DialogInterface;

class ExitUserInfoListener implements DialogInterface.OnClickListener
{
    final Me_XiaoqiSendUserInfoActivity activity;

    ExitUserInfoListener(Me_XiaoqiSendUserInfoActivity userInfoActivity)
    {
        activity = userInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
