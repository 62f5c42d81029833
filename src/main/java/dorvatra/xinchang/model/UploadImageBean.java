/*
 * Tracks one image through upload as an image path, thumPath, imageUrl, a description and an
 * isNeedUpload flag, each with its own accessors.
 */
package dorvatra.xinchang.model;

public class UploadImageBean {
	private String imagePath;
	private String thumPath;
	private String imageUrl;
	private String imageDesc;
	/**
	 * Starts false, so isNeedUpload() returns false for a new bean until setNeedUpload(true) runs.
	 */
	private boolean isNeedUpload = false;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getThumPath() {
		return thumPath;
	}

	public void setThumPath(String thumPath) {
		this.thumPath = thumPath;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public boolean isNeedUpload() {
		return isNeedUpload;
	}

	public void setNeedUpload(boolean isNeedUpload) {
		this.isNeedUpload = isNeedUpload;
	}

	/**
	 * Builds a debug string from imagePath, thumPath and imageUrl only. A null field prints as
	 * "null".
	 */
	@Override
	public String toString() {
		return "UploadImageBean [imagePath=" + imagePath + ", thumPath="
				+ thumPath + ", imageUrl=" + imageUrl + "]";
	}

	public String getImageDesc() {
		return imageDesc;
	}

	public void setImageDesc(String imageDesc) {
		this.imageDesc = imageDesc;
	}

}
