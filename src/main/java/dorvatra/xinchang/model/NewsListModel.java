/*
 * Holds one news list entry with an id, title, image, the biref field and several counters. It
 * mixes String fields with boxed Integer fields, each exposed through a plain getter and setter.
 */
package dorvatra.xinchang.model;

public class NewsListModel {
	 private String id;
	 /**
	  * The boxed Integer fields classId, isRecommend and commentNum can stay null, so unboxing one
	  * into an int without a null check throws NullPointerException.
	  */
	 private Integer classId;
	 private String title;
	 private String  newsImage;
	 private String biref;
	 private Integer isRecommend;
	 /**
	  * lookNum and isTop are stored as strings, so any arithmetic or numeric comparison on them
	  * needs parsing first.
	  */
	 private String lookNum;
	 private String isTop;
	 private Integer commentNum;

	public Integer getClassId() {
		return classId;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public Integer getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(Integer commentNum) {
		this.commentNum = commentNum;
	}

	public Integer getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(Integer isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	public String getNewsImage() {
		return newsImage;
	}

	public void setNewsImage(String newsImage) {
		this.newsImage = newsImage;
	}

	public String getBiref() {
		return biref;
	}

	public void setBiref(String biref) {
		this.biref = biref;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLookNum() {
		return lookNum;
	}

	public void setLookNum(String lookNum) {
		this.lookNum = lookNum;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}
	 

}
