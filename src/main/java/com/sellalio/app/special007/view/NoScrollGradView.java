/*
 * Grid that reports the full height of all its rows instead of scrolling them itself.
 */
package com.sellalio.app.special007.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all its rows (for use inside a ScrollView).
 */
public class NoScrollGradView extends GridView {

	public NoScrollGradView(Context context) {
		super(context);
	}

	public NoScrollGradView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE shifted right by two fits in the spec's size bits, and AT_MOST with that size
		// makes the grid measure every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
