/*
 * One image from the device library, with its MediaStore id, paths and a selection flag;
 * Serializable so that lists of them can travel in Intent extras.
 */
package dorvatra.xinchang.image.photo;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
