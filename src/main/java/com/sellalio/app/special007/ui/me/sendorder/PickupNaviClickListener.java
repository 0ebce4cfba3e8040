/*
 * Asks the user whether to start navigation to an order's pickup point. It passes the tapped view
 * on to PickupNaviConfirmListener, which reads the order from the view when the dialog is
 * confirmed.
 */
package com.sellalio.app.special007.ui.me.sendorder;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.sellalio.app.special007.R;

class PickupNaviClickListener implements OnClickListener {
	final SendOrderAdapter adapter;
	PickupNaviClickListener(SendOrderAdapter adapter) {
		this.adapter=adapter;
	}
	@Override
	public void onClick(final View v) {
		// Cancel dismisses with no listener, so only the positive button leads to navigation.
		new AlertDialog.Builder(adapter.fragment.getActivity())
        .setIcon(R.drawable.ic_launcher)
        .setTitle(R.string.app_name)
        .setMessage("是否开启导航")
        .setNegativeButton("取消",null)
        .setPositiveButton("导航", new PickupNaviConfirmListener(this, v))
        .create().show();
	}
}
