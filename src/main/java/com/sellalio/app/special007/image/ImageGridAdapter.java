/*
 * Feeds a list of ImageItem objects to a grid, one cell per image with a thumbnail, check mark and
 * overlay. Cells are recycled through GridViewHolder, and thumbnails load through a BitmapCache
 * and a GridImageCallback. Each bind attaches a GridItemClickListener, which updates selectedCount
 * and selectedPaths and posts messages to the handler the caller supplied.
 */
package com.sellalio.app.special007.image;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.sellalio.app.special007.R;

public class ImageGridAdapter extends BaseAdapter {
	Activity activity;
	BitmapCache cache;
	List<ImageItem> images;
	ImageCallback imageCallback;
	/**
	 * Optional; null means selection changes are not reported.
	 */
	SelectionListener selectionListener = null;
	/**
	 * Maps each selected image path to itself, and GridItemClickListener updates it on each
	 * toggle.
	 */
	Map<String, String> selectedPaths;
	int selectedCount = 0;
	final String tag = getClass().getSimpleName();
	Handler handler;

	public ImageGridAdapter(Activity activity, List<ImageItem> images,
			Handler handler) {
		this.selectedPaths = new HashMap();
		this.imageCallback = new GridImageCallback(this);
		this.activity = activity;
		this.images = images;
		this.cache = new BitmapCache();
		this.handler = handler;
	}

	public int getCount() {
		if (this.images != null)
			return this.images.size();
		return 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		
		if (convertView == null) {
			holder = new GridViewHolder(this);
			convertView = View.inflate(this.activity, R.layout.item_image_grid, null);
			holder.thumbnail = ((ImageView) convertView
					.findViewById(R.id.image));
			holder.check = ((ImageView) convertView
					.findViewById(R.id.isselected));
			holder.overlay = ((TextView) convertView
					.findViewById(R.id.item_image_grid_text));
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		ImageItem imageItem = this.images.get(position);
		// The tag is set before loading so the callback drops bitmaps that arrive after the cell
		// is reused.
		holder.thumbnail.setTag(imageItem.imagePath);
		this.cache.displayImage(holder.thumbnail, imageItem.thumbnailPath,
				imageItem.imagePath, this.imageCallback);

		// Check and overlay are reset from the item on every bind, since recycled cells keep the
		// previous item's look.
		if (imageItem.isSelected) {
			holder.check.setImageResource(R.drawable.icon_data_select);
			holder.overlay.setBackgroundResource(R.drawable.bgd_relatly_line);
		} else {
			holder.check.setImageResource(android.R.color.transparent);
			holder.overlay.setBackgroundColor(Color.TRANSPARENT);
		}

		// A fresh listener on every bind keeps its position, item and holder matched to what this
		// cell now shows.
		holder.thumbnail.setOnClickListener(new GridItemClickListener(this,position,imageItem,holder));

		return convertView;
	}
}
