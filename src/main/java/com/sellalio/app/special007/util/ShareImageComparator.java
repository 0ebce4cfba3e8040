/*
 * Orders ImageBucket objects by name with String.compareTo; the raw compare casts both arguments,
 * so any other type throws ClassCastException.
 */
package com.sellalio.app.special007.util;

import com.sellalio.app.special007.image.ImageBucket;

import java.util.Comparator;

class ShareImageComparator implements Comparator {

	final ImageManager owner;

	ShareImageComparator(ImageManager manager) {
		owner = manager;
	}

	public int compareItems(ImageBucket d1, ImageBucket d2) {
		return d1.name.compareTo(d2.name);
	}

	@Override
	public int compare(Object o, Object o1) {
		return compareItems((ImageBucket) o, (ImageBucket) o1);
	}
}
