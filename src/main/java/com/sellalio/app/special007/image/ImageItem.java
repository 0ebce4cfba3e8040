/*
 * Serializable record for one image, so lists of them can travel as the "imagelist" intent extra;
 * isSelected starts false and imageId has no accessor here.
 */
package com.sellalio.app.special007.image;

import java.io.Serializable;

public class ImageItem implements Serializable {

	public String imagePath;
	public String thumbnailPath;
	public boolean isSelected = false;
	public String imageId;

	public String getImagePath() {
		return imagePath;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

}
