/*
 * Feeds a list of image buckets to a list view, one row per bucket. Each row shows the bucket's
 * name, its stored count and a cover thumbnail taken from its first image. Rows are recycled
 * through a BucketViewHolder kept in each row's tag. Cover images load through a BitmapCache with
 * a BucketImageCallback, which applies a bitmap only if the thumbnail's tag still holds the same
 * image path.
 */
package com.sellalio.app.special007.image;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import com.sellalio.app.special007.R;

public class BucketAdapter extends BaseAdapter {
	Activity activity;
	List<ImageBucket> buckets;
	BitmapCache cache;
	ImageCallback imageCallback;
	final String tag;

	public BucketAdapter(Activity activity, List<ImageBucket> buckets) {
		this.tag = getClass().getSimpleName();
		this.imageCallback = new BucketImageCallback(this);

		this.activity = activity;
		this.buckets = buckets;
		this.cache = new BitmapCache();
	}

	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		if (this.buckets != null)
			return this.buckets.size();
		return 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BucketViewHolder bucketViewHolder;

		if (convertView == null) {
			bucketViewHolder = new BucketViewHolder(this);
			convertView = View.inflate(this.activity, R.layout.item_image_bucket, null);
			bucketViewHolder.thumbnail = ((ImageView) convertView
					.findViewById(R.id.image));
			bucketViewHolder.check = ((ImageView) convertView
					.findViewById(R.id.isselected));
			bucketViewHolder.nameView = ((TextView) convertView
					.findViewById(R.id.name));
			bucketViewHolder.countView = ((TextView) convertView
					.findViewById(R.id.count));

			convertView.setTag(bucketViewHolder);
		} else {
			bucketViewHolder = (BucketViewHolder) convertView.getTag();
		}

		ImageBucket imageBucket = (ImageBucket) this.buckets.get(position);

		// Shows the bucket's stored count field, which need not match the size of its images list.
		bucketViewHolder.countView.setText(""
				+ imageBucket.count);
		bucketViewHolder.nameView.setText(imageBucket.name);
		bucketViewHolder.check.setVisibility(View.GONE);

		if (imageBucket.images != null && imageBucket.images.size() > 0) {
			String thumbnailPath = (imageBucket.images.get(0)).thumbnailPath;
			String imagePath = (imageBucket.images.get(0)).imagePath;

			// The tag must be set before displayImage so the callback can tell whether this view
			// has since been reused for another bucket.
			bucketViewHolder.thumbnail.setTag(imagePath);
			this.cache.displayImage(bucketViewHolder.thumbnail, thumbnailPath,
					imagePath, this.imageCallback);
		} else {
			// Clearing the bitmap stops a recycled row from keeping the previous bucket's cover.
			bucketViewHolder.thumbnail.setImageBitmap(null);
			Log.e(this.tag, "no images in bucket " + imageBucket.name);
		}

		return convertView;
	}
}
