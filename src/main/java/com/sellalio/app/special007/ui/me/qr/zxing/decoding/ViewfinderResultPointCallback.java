/*
 * Relays each candidate point that the zxing decoder reports during a decode to the viewfinder
 * view given at construction.
 */
package com.sellalio.app.special007.ui.me.qr.zxing.decoding;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.sellalio.app.special007.view.ViewfinderView;

/**
 * Shows the points zxing finds while decoding on the viewfinder.
 */
final class ViewfinderResultPointCallback implements ResultPointCallback {

	private final ViewfinderView viewfinderView;

	ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		// Called by the decoder for each possible point; nothing is filtered here, so every point
		// reaches the view.
		viewfinderView.addPossibleResultPoint(point);
	}
}
