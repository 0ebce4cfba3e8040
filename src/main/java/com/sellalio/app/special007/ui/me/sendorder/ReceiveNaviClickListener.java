/*
 * Asks the user whether to start navigation to an order's delivery point. It passes the tapped
 * view on to ReceiveNaviConfirmListener, which resolves the order only once the dialog is
 * confirmed.
 */
package com.sellalio.app.special007.ui.me.sendorder;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.sellalio.app.special007.R;

class ReceiveNaviClickListener implements OnClickListener {
	final SendOrderAdapter adapter;
	ReceiveNaviClickListener(SendOrderAdapter adapter) {
		this.adapter=adapter;
	}
	@Override
	public void onClick(final View v) {
		// Only the "导航" button has a listener, and "取消" just closes the dialog.
		new AlertDialog.Builder(adapter.fragment.getActivity())
        .setIcon(R.drawable.ic_launcher)
        .setTitle(R.string.app_name)
        .setMessage("是否开启导航")
        .setNegativeButton("取消",null)
        .setPositiveButton("导航", new ReceiveNaviConfirmListener(this, v))
        .create().show();
	}
}
