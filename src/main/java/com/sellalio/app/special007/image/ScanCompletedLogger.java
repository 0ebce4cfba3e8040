/*
 * Prints the scanned file path and the URI the media scanner assigned to standard error.
 */
package com.sellalio.app.special007.image;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedLogger implements MediaScannerConnection.OnScanCompletedListener {
	final SaveClickListener owner;

	ScanCompletedLogger(SaveClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		System.err.println(path + "::" + uri);
	}
}
