/*
 * Fragment showing one zoomable image. newInstance puts the URL in the "url" argument and onCreate
 * reads it back. onCreateView attaches a PhotoViewAttacher with tap and long-press listeners, and
 * onActivityCreated then fills the view, decoding a local path directly or handing remote URLs to
 * ImageLoader.
 */
package com.sellalio.app.special007.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
	private ImageView imageView;
	String url;
	ProgressBar progressBar;
	PhotoViewAttacher attacher;
	Bitmap bitmap;
	public static ImageDetailFragment newInstance(String url) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", url);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Anything not starting with "http", such as a file path, is decoded locally; a null url
		// falls to the else branch and goes to ImageLoader.
		if (url != null && !url.startsWith("http")) {
			try {
				imageView.setImageBitmap(ImageUtils.decodeSampledBitmap(url));
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressBar.setVisibility(View.GONE);
			// The attacher is refreshed after the bitmap changes so its zoom and pan state fits
			// the new image; the progress bar is hidden here because no loading callback runs on
			// this path.
			attacher.update();
		}else{
			ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadingLogger(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		url = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment,
				container, false);
		imageView = (ImageView) v.findViewById(R.id.image);
		attacher = new PhotoViewAttacher(imageView);
		attacher.setOnPhotoTapListener(new PhotoTapListener(this));
		attacher.setOnLongClickListener(new SaveLongClickListener(this));
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}

}
