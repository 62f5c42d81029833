/*
 * Serializable album entry that holds its name, a count, its image items, and a selection flag
 * that CustomPhotoActivity toggles when the album is tapped.
 */
package dorvatra.xinchang.image.photo;

import java.io.Serializable;
import java.util.List;

/**
 * 相册分类Bean
 *
 */
public class ImageBucket implements Serializable {
	private static final long serialVersionUID = 7505984514693396676L;
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
	public boolean isSelected;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
