/*
 * Writes the deadline picked in XiaoqiBuyActivity's single-choice dialog into its deadline view as
 * plain text, then closes the dialog.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.buy;

import android.content.DialogInterface;

class DeadlineChoiceListener implements DialogInterface.OnClickListener
{
	final XiaoqiBuyActivity activity;
	private final String[] items;

	DeadlineChoiceListener( XiaoqiBuyActivity activity, String[] items )
	{
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.deadlineView.setText(items[which]);
		dialog.dismiss();
	}
}
