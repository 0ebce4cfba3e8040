/*
 * Caches one grid cell's thumbnail, check mark and overlay views so recycled cells skip lookups.
 */
package com.sellalio.app.special007.image;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
	ImageView check;
	final ImageGridAdapter adapter;
	TextView overlay;
	ImageView thumbnail;
	
	GridViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

}
