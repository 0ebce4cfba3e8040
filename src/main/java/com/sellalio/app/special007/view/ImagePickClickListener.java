/*
 * Adapts a dialog item click to ItemPickListener, passing the tapped row's index (0 or 1 in
 * ImagePickDialog) straight through.
 */
package com.sellalio.app.special007.view;

import android.content.DialogInterface;

/**
 * Hands the picked item's index to the ItemPickListener.
 */
class ImagePickClickListener implements DialogInterface.OnClickListener {
	final ItemPickListener listener;

	ImagePickClickListener(ItemPickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onItemPicked(which);
	}
}
