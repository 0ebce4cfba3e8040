/*
 * Runnable that hands a LoadBitmapTask's bitmap to an ImageCallback along with the target view and
 * the image path, which the callbacks compare against the view's tag.
 */
package com.sellalio.app.special007.image;

import android.widget.ImageView;

class DisplayTask implements Runnable {
	final LoadBitmapTask source;
	private final ImageCallback callback;
	private final String imagePath;
	private final ImageView target;

	DisplayTask(final LoadBitmapTask source, final ImageCallback callback,
			final ImageView target, final String imagePath) {
		this.source = source;
		this.callback = callback;
		this.target = target;
		this.imagePath = imagePath;
	}

	public void run() {
		this.callback.onBitmapLoaded(this.target, this.source.bitmap,
				new Object[] { this.imagePath });
	}
}
