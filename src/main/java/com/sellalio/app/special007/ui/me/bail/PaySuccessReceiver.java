/*
 * Listens for the local broadcast that BailPayTypeActivity registers it for in onCreate, and
 * closes that screen through finishWithResult.
 */
package com.sellalio.app.special007.ui.me.bail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PaySuccessReceiver extends BroadcastReceiver
{

	final BailPayTypeActivity activity;

	PaySuccessReceiver(BailPayTypeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.finishWithResult();
	}
}
