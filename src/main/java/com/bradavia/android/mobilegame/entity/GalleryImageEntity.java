/*
 * Mutable holder that pairs an image path with an integer type, which stays 0 until setType
 * changes it.
 */
package com.bradavia.android.mobilegame.entity;

public class GalleryImageEntity {
	private String imagePath;
	private int type = 0;

	public String getImagePath() {
		return imagePath;
	}

	public int getType() {
		return type;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setType(int type) {
		this.type = type;
	}
}
