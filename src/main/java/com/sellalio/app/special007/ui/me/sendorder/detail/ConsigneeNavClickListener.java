/*
 * Asks in a warning dialog whether to start navigation to the consignee. The positive button hands
 * the tapped view to ConsigneeNavConfirmListener, which reads the order from that view's tag;
 * cancel only closes the dialog.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.app.AlertDialog;
import android.view.View;

import com.sellalio.app.special007.R;

class ConsigneeNavClickListener implements View.OnClickListener {

	final MySendOrderDetailActivity activity;

	ConsigneeNavClickListener(MySendOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon_warning)
				.setTitle(R.string.tips)
				.setMessage("是否开启导航")
				.setNegativeButton("取消", null)
				.setPositiveButton("导航", 
						new ConsigneeNavConfirmListener(this, view)).create()
				.show();

	}

}
