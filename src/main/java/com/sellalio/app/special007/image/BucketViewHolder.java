/*
 * Caches the four child views of one bucket row so recycled rows skip repeated view lookups.
 */
package com.sellalio.app.special007.image;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {
	final BucketAdapter adapter;
	ImageView check;
	TextView countView;
	TextView nameView;
	ImageView thumbnail;
	
	BucketViewHolder(BucketAdapter adapter) {
		this.adapter = adapter;
	}	
}
