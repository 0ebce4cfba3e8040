/*
 * Loads the device's MediaStore images and groups them into folders (buckets) for the image
 * picker. A single shared instance holds a ContentResolver set by init and a cached bucket list;
 * getImageBuckets rebuilds the cache when refresh is true or when init has cleared it. Building
 * runs two queries: thumbnails first, mapped by image id, then the images, each attached to its
 * bucket together with its thumbnail path.
 */
package com.sellalio.app.special007.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.sellalio.app.special007.image.ImageBucket;
import com.sellalio.app.special007.image.ImageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取相册（MediaStore）中的图片，按目录分组
 */
public class ImageManager {

	/**
	 * Created lazily on the first getInstance call, without synchronization.
	 */
	private static ImageManager instance;

	private ContentResolver resolver;
	private List<ImageBucket> buckets;

	private ImageManager() {
	}

	public static ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	/**
	 * Each screen calls init, so the next getImageBuckets reads the gallery again.
	 */
	public void init(Context context) {
		resolver = context.getContentResolver();
		// Clearing the cache makes the next getImageBuckets call query MediaStore again, even with
		// refresh false.
		buckets = null;
	}

	/**
	 * Folders sorted by name; each holds its images with their thumbnails (null when the
	 * gallery has none). An empty or missing gallery gives an empty list.
	 */
	public List<ImageBucket> getImageBuckets(boolean refresh) {
		// init must have run first, since readBuckets queries through resolver.
		if (refresh || buckets == null) {
			buckets = new ArrayList<ImageBucket>(readBuckets().values());
			Collections.sort(buckets, new ShareImageComparator(this));
		}
		return buckets;
	}

	private Map<String, String> readThumbnails() {
		Map<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Keyed by image id, so a later thumbnail row for the same image replaces an
				// earlier one.
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		return thumbnails;
	}

	private Map<String, ImageBucket> readBuckets() {
		Map<String, String> thumbnails = readThumbnails();
		// LinkedHashMap keeps buckets in first-seen order until getImageBuckets sorts them.
		Map<String, ImageBucket> result = new LinkedHashMap<String, ImageBucket>();
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, null);
		if (cursor == null) {
			return result;
		}
		while (cursor.moveToNext()) {
			String bucketId = cursor.getString(2);
			ImageBucket bucket = result.get(bucketId);
			if (bucket == null) {
				bucket = new ImageBucket();
				bucket.name = cursor.getString(3) == null ? "" : cursor.getString(3);
				bucket.images = new ArrayList<ImageItem>();
				result.put(bucketId, bucket);
			}
			ImageItem item = new ImageItem();
			item.imageId = cursor.getString(0);
			item.imagePath = cursor.getString(1);
			item.thumbnailPath = thumbnails.get(item.imageId);
			bucket.images.add(item);
			// count is raised with each add, so for buckets built here it stays equal to
			// images.size().
			bucket.count++;
		}
		cursor.close();
		return result;
	}
}
