package com.sellalio.app.special007.image;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Message 0 shows the selection-limit toast. Message 1 returns the selected paths through the
 * activity.
 */
class GridHandler extends Handler {
	final ImageGridActivity activity;

	GridHandler(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		case 0:
			Toast.makeText(this.activity, "最多选择7张", Toast.LENGTH_LONG).show();
			return;
		case 1:
			this.activity.returnSelectedPaths();
			return;
		}
		
	}
}
