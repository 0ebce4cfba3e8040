/*
 * On click, asks whether to start navigation. It passes the clicked view to
 * NavigateConfirmListener, so the view's tag is read only when the user confirms. "取消" just closes
 * the dialog.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.app.AlertDialog;
import android.view.View;

import com.sellalio.app.special007.R;

class NavigateDialogListener implements View.OnClickListener {

    /**
     * Package-visible, so the confirm listener can call navigateTo through this object.
     */
    final MySendOrderDetail2Activity activity;
    
    NavigateDialogListener(MySendOrderDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setIcon(R.drawable.ic_dialog_alert_holo_light)
            .setTitle(R.string.dialog_title)
            .setMessage("是否开启导航")
            .setNegativeButton("取消", null)
            .setPositiveButton("导航", new NavigateConfirmListener(this, v))
            .create();
        dialog.show();
    }
}
