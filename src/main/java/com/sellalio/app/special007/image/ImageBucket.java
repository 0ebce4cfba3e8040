/*
 * Plain holder for a named group of images and a separately stored count.
 */
package com.sellalio.app.special007.image;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public List<ImageItem> images;
	public String name;
}
