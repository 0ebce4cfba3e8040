/*
 * Builds a plain loading dialog in code, with no layout file: a horizontal row holding an
 * indeterminate spinner and the given message, inside a title-less dialog that ignores taps
 * outside it.
 */
package com.sellalio.app.special007.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class DialogFactory {

	/**
	 * A spinner with the message beside it; the caller shows and dismisses it.
	 */
	public static Dialog createLoadingDialog(Context context, String message) {
		// Converts 16 dp to pixels; at a density of 2.0 this gives 32 px.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(message);
		text.setTextSize(16);
		text.setPadding(padding, 0, 0, 0);
		layout.addView(text);

		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		// Only outside taps are blocked; the back key can still cancel the dialog.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
