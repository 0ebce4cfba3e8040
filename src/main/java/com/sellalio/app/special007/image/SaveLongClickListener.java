/*
 * Long-pressing the image offers a save dialog, but only while external storage reports mounted.
 */
package com.sellalio.app.special007.image;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

class SaveLongClickListener implements View.OnLongClickListener {
	final ImageDetailFragment fragment;
	
	SaveLongClickListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View view) {
		if (Environment.getExternalStorageState().equals("mounted"))
			new AlertDialog.Builder(this.fragment.getActivity()).setPositiveButton("保存到本地", new SaveClickListener(this)).create().show();
		// Returning true consumes the long press even when no dialog is shown.
		return true;
	}

}
