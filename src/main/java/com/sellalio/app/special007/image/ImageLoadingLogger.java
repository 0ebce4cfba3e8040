/*
 * Tracks an ImageDetailFragment's image load through the image loader's listener. The progress bar
 * is shown on start and hidden on completion or failure. A completed bitmap is stored on the
 * fragment, and a failure shows a toast chosen by its failure type.
 */
package com.sellalio.app.special007.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.sellalio.app.special007.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadingLogger extends SimpleImageLoadingListener {
	final ImageDetailFragment fragment;

	ImageLoadingLogger(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		this.fragment.progressBar.setVisibility(View.GONE);
		// Refreshes the photo attacher so zoom and pan fit the new image; the stored bitmap is
		// what the save dialog writes out.
		this.fragment.attacher.update();
		this.fragment.bitmap = loadedImage;
	}

	public void onLoadingFailed(String imageUri,
			View view, FailReason failReason) {
		// Any failure type not listed below leaves str null.
		String str = null;
		switch (failReason.getType()) {
		default:
			break;
		case IO_ERROR:
			str = this.fragment.getActivity().getString(R.string.msg_io_error);
			break;
		case DECODING_ERROR:
			str = this.fragment.getActivity().getString(R.string.msg_decoding_error);
			break;
		case NETWORK_DENIED:
			str = this.fragment.getActivity().getString(R.string.msg_network_denied);
			break;
		case OUT_OF_MEMORY:
			str = this.fragment.getActivity().getString(R.string.msg_out_of_memory);
			break;
		case UNKNOWN:
			str = this.fragment.getActivity().getString(R.string.msg_unknown);
			break;
		}
		Toast.makeText(this.fragment.getActivity(), str, Toast.LENGTH_SHORT).show();
		this.fragment.progressBar.setVisibility(View.GONE);
	}

	public void onLoadingStarted(String imageUri, View view) {
		// Both the complete and failed paths hide the bar again.
		this.fragment.progressBar.setVisibility(View.VISIBLE);
	}
}
