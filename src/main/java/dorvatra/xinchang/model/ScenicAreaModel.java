/*
 * Holds one scenic area entry: an int id, a title, an image path and three int counters. Each
 * field has a plain getter and setter, and no value is derived from another.
 */
package dorvatra.xinchang.model;

public class ScenicAreaModel {
	private int scenicAreaId;
	private String title;
	/**
	 * The int counters greatNum, visitNum and count default to 0 when never set, so a stored zero
	 * cannot be told apart from a missing value.
	 */
	private int greatNum;
	private int visitNum;
	private String imagePath;
	private int count;

	public int getScenicAreaId() {
		return scenicAreaId;
	}

	public void setScenicAreaId(int scenicAreaId) {
		this.scenicAreaId = scenicAreaId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getGreatNum() {
		return greatNum;
	}

	public void setGreatNum(int greatNum) {
		this.greatNum = greatNum;
	}

	public int getVisitNum() {
		return visitNum;
	}

	public void setVisitNum(int visitNum) {
		this.visitNum = visitNum;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getCount() {

		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
